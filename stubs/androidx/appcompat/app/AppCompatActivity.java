// Stand-in for androidx.appcompat's AppCompatActivity: the support library 28.0.0 activity under the androidx name.
package androidx.appcompat.app;

public class AppCompatActivity extends android.support.v7.app.AppCompatActivity {
}
