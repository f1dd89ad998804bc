/*
 * Stand-in for ActionBarActivity, the support library's old name of AppCompatActivity (long deprecated and
 * gone from AndroidX's appcompat, which no registry serves under this name): the same activity.
 */
package androidx.appcompat.app;

public class ActionBarActivity extends AppCompatActivity {
}
