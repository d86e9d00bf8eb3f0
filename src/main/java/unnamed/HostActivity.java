package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's view-based screens (an AppCompatActivity).
 */
public class HostActivity extends AppCompatActivity {
}
