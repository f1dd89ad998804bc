package com.syrofen.megowallet.slave.edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;

import java.util.regex.Pattern;

/**
 * The card number field: formats the number as it is typed and tells the card type from its
 * leading digits, storing it as the cart's card type ("NA" while none matches).
 */
public class CreditCardEditText extends EditText {

    private static final String[] TYPES = {"visa", "master_card", "amex", "jcb", "discover", "diners"};
    private static final Pattern[] PATTERNS = {
            Pattern.compile("^4[0-9]*"),
            Pattern.compile("^(5[1-5]|2[2-7])[0-9]*"),
            Pattern.compile("^3[47][0-9]*"),
            Pattern.compile("^35[0-9]*"),
            Pattern.compile("^6(011|5)[0-9]*"),
            Pattern.compile("^3(0[0-5]|[68])[0-9]*")};

    public CreditCardEditText(Context context) {
        super(context);
    }

    public CreditCardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void getEditTextListener(CreditCardTextWatcher.TextWatcherListener listener) {
        addTextChangedListener(new CreditCardTextWatcher(this, listener));
    }

    /**
     * Stores the card type that the number matches and returns it.
     */
    public String matchRegexPatternsWithText(CartPrefrence cartPrefrence, String number) {
        String type = "NA";
        if (number != null && number.length() > 1) {
            for (int i = 0; i < PATTERNS.length; i++) {
                if (PATTERNS[i].matcher(number).matches()) {
                    type = TYPES[i];
                    break;
                }
            }
        }
        cartPrefrence.setCardType(type);
        return type;
    }

    /**
     * As matchRegexPatternsWithText, and shows the card's logo where there is one.
     */
    public void matchRegexPatternsWithText2(CartPrefrence cartPrefrence, String number, ImageView cardLogo) {
        String type = matchRegexPatternsWithText(cartPrefrence, number);
        if (cardLogo == null) {
            return;
        }
        int logo = type.equals("visa") ? R.drawable.visa : type.equals("master_card") ? R.drawable.master
                : type.equals("amex") ? R.drawable.american : 0;
        if (logo != 0) {
            cardLogo.setImageResource(logo);
            cardLogo.setVisibility(View.VISIBLE);
        } else {
            cardLogo.setVisibility(View.INVISIBLE);
        }
    }
}
