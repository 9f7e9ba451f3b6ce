/*
 * Inflates the settings layout; its button handler starts WebActivity with a plain explicit intent
 * that carries no extras.
 */
package elnoria.lovewallpaperhd;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Settings screen. Its one entry opens the privacy policy in WebActivity.
 */
public class MixedjuiceSettingActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mehndidesign_activity_setting);
    }

    /**
     * Public and taking the tapped View, so the layout's button can call it by name; the view
     * itself is not used.
     */
    public void privacyPolicy_Button(View view) {
        startActivity(new Intent(this, WebActivity.class));
    }
}
