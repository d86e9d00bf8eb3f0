package unnamed;

import androidx.activity.ComponentActivity;

/**
 * Base of the Compose splash (a ComponentActivity).
 */
public class BaseActivity extends ComponentActivity {
}
