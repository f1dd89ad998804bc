/*
 * A Dialog subclass that adds nothing to the base Dialog; onCreate only calls the superclass.
 */
package uploading;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public class ChooseCategoryDialog extends Dialog
{
    public ChooseCategoryDialog(Context context)
    {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }
}
