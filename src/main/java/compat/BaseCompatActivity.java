package compat;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Root of the app's AppCompat screens; TransferBaseActivity builds the shared screen behaviour on it.
 */
public abstract class BaseCompatActivity extends AppCompatActivity {
}
