/*
 * Supplies an ExpandableListView with FAQ rows: each FAQData in the list becomes a group whose
 * header shows header_title, and each QuestionFAQ in its mWords becomes a child row. Rows are
 * recycled through ViewHolder and ViewHolderChild tags, so findViewById runs only when a layout is
 * first inflated. A child row shows the question, renders the answer as HTML in a WebView, and
 * draws its icon in a colour picked by child position. Tapping the question shows or hides the
 * answer.
 */
package com.syrofen.megosegment.megohelper.Handler.faqtheme;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrofen.megosegment.R;
import com.syrofen.megosegment.megohelper.Handler.HelpConstant;
import com.syrofen.megosegment.megohelper.Handler.SomeDrawable;
import com.syrofen.megosegment.megohelper.rest.incoming.FAQData;
import com.syrofen.megosegment.megohelper.rest.incoming.QuestionFAQ;

import java.util.ArrayList;

public class FAQExpandableAdapterMaxim extends BaseExpandableListAdapter {
	Context context;
	
	/**
	 * Holds the groups in order. The adapter reads this reference directly on every call and makes
	 * no copy, so it must be non-null before the list asks for counts.
	 */
	ArrayList<FAQData> faqDataList = null;
	
	/**
	 * Icon background colours are picked by child position, so the same position gets the same
	 * colour in every group. The array holds 35 entries, and later child positions wrap around to the start.
	 */
	String colour[]={"#de1c1c","#2c785e","#308c65","#EC4F58","#811a13","#d54e6e","#e2bf25","#943d45",
			"#e7e53b","#943d45","#e9b144","#574e83","#4882b0","#727aa1","#757d7f","#56b557","#58b05c","#3e7562","#666a15",
			"#de1c1c","#EC4F58","#d54e6e","#e7e53b","#e2bf25","#e9b144","#811a13","#757d7f","#56b557","#574e83","#4882b0","#727aa1","#58b05c","#2c785e","#3e7562","#666a15"};

	public FAQExpandableAdapterMaxim(Context context,ArrayList<FAQData> faqDataList) {
		this.context = context;
        this.faqDataList = faqDataList;
    }
 
    @Override
    public int getGroupCount() {
        return this.faqDataList.size();
    }
 
    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts children from the group's mWords list. An empty list gives 0, so that group shows
        // only its header.
        return faqDataList.get(groupPosition).mWords.size() == 0 ? 0 : faqDataList.get(groupPosition).mWords.size();
    }
 
    @Override
    public FAQData getGroup(int groupPosition) {
        return faqDataList.get(groupPosition);
    }
 
    @Override
    public QuestionFAQ getChild(int groupPosition, int childPosititon) {
        // An index out of range throws from ArrayList.get, so positions must stay within the
        // counts reported above.
        return faqDataList.get(groupPosition).mWords.get(childPosititon);
    }
 
    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are plain positions, so a child id is unique only within its group.
        // hasStableIds returns false to match.
        return groupPosition;
    }
 
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }
 
    @Override
    public boolean hasStableIds() {
        return false;
    }
 
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
    	
        FAQData headerTitle = getGroup(groupPosition);
        ViewHolder holder;
		// Inflate and look up the header only for a new row. Its colours never change, so they are
		// set once here rather than on every bind.
		if (convertView == null) {
			holder = new ViewHolder();
			LayoutInflater infalInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.segment_faqitemlist_maxim, null);
			holder.header = (TextView) convertView.findViewById(R.id.header);
		
			String color=HelpConstant.theme_color;
			holder.header.setTextColor(context.getResources().getColor(R.color.segment_megohelp_black));
			holder.header.setBackgroundColor(context.getResources().getColor(R.color.segment_megohelp_maxim_color5));
			convertView.setTag(holder);
		} else {
			// Recycled row: reuse the TextView cached in its tag.
			holder = (ViewHolder) convertView.getTag();
		}

		// Set on every call because a recycled header may have shown another group before.
		holder.header.setText(headerTitle.header_title);
       
        return convertView;
    }
 
    @Override
    public View getChildView(int groupPosition, final int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
    	 final ViewHolderChild holderChild;
		 LayoutInflater infalInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 final QuestionFAQ childText = getChild(groupPosition,
				childPosition);
		
    	// First use of this row: inflate the child layout and cache its four views in a
    	// ViewHolderChild tag.
    	if (convertView == null) {
    		holderChild = new ViewHolderChild();
		
			convertView = infalInflater.inflate(R.layout.segment_maxim_faqchild, null);
			holderChild.question = (TextView) convertView
					.findViewById(R.id.question);
			holderChild.answer = (WebView) convertView
					.findViewById(R.id.answer);
			holderChild.icon_maxim_faz=(ImageView)convertView.findViewById(R.id.icon_maxim_faz);
			holderChild.view_maxim_childfaq=convertView.findViewById(R.id.view_maxim_childfaq);
			convertView.setTag(holderChild);
		} else {
			holderChild = (ViewHolderChild) convertView.getTag();
		}
    	
    	// A new drawable is built on every bind, filled with a colour from the palette. For
    	// example, childPosition 36 gives 36 % 35 = 1, so the row gets #2c785e, the same colour as
    	// position 1.
    	SomeDrawable 	someDrawable = new SomeDrawable(Color.parseColor(colour[childPosition % colour.length]), Color.GREEN, Color.LTGRAY, 2, Color.RED, 50);
    	holderChild.icon_maxim_faz.setBackgroundDrawable(someDrawable);
		
		// segment_Question is a format string, and the question text fills its argument.
		holderChild.question.setText(context.getString(R.string.segment_Question, childText.question));
		// Loaded as utf-8 HTML with empty base and history URLs. A reused row has its previous
		// WebView content replaced here.
		holderChild.answer.loadDataWithBaseURL("", childText.answer, "text/html", "utf-8", "");
		// Each bind sets a fresh listener, which replaces the one from the row's previous use. It
		// acts on this row's cached views through holderChild.
		holderChild.question.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Whether the answer is open is read from the WebView's current visibility, not
				// from the data. A hidden answer gets the collapse icon and a shown answer gets
				// the expand icon, and view_maxim_childfaq is made visible in both branches.
				if(holderChild.answer.getVisibility()==View.VISIBLE){
					holderChild.question.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.segment_mhelp_collapse,0);
					holderChild.answer.setVisibility(View.GONE);
					holderChild.view_maxim_childfaq.setVisibility(View.VISIBLE);
				}
				else {
					holderChild.answer.setVisibility(View.VISIBLE);
					holderChild.view_maxim_childfaq.setVisibility(View.VISIBLE);
					holderChild.question.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.segment_mhelp_expand,0);
				}
			}
		});
		
		
		return convertView;
    }
 
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable, so taps reach only the question's own listener.
        return false;
    }
    

  
    class  ViewHolder {
    	TextView header;
    }
    /**
     * Caches the four child-row views so that a recycled row skips findViewById.
     */
    class  ViewHolderChild {
    	TextView question;
    	WebView answer;
    	ImageView icon_maxim_faz;
    	View view_maxim_childfaq;
    }

}
