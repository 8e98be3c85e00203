package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's activity base under BaseActivity: an AppCompatActivity.
 */
public abstract class ContextActivity extends AppCompatActivity {
}
