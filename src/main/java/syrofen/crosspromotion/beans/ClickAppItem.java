package syrofen.crosspromotion.beans;

/**
 * A campaign click: the campaign id, the coins it pays and when it was clicked (millis).
 */
public class ClickAppItem {

	private String campid;
	private int coin;
	private long time;

	public String getCampid() {
		return campid;
	}

	public void setCampid(String campid) {
		this.campid = campid;
	}

	public int getCoin() {
		return coin;
	}

	public void setCoin(int coin) {
		this.coin = coin;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
