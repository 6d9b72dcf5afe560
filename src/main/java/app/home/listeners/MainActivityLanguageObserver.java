/*
 * LiveData observer on the main screen that opens the language settings screen in mandatory mode
 * when the observed value is true and does nothing otherwise.
 */
package app.home.listeners;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.home.AppSettingsLanguageActivity;
import com.ixtevo.android.controlers.home.MainActivity;

// Lambda för: controlers/home/MainActivity
public final class MainActivityLanguageObserver implements Observer {
  public final MainActivity activity;

  public MainActivityLanguageObserver(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onChanged(Object value) {
    // The observed value is expected to be a Boolean; it is unboxed in the if test below.
    Boolean mandatory = (Boolean) value;
    if (mandatory) {
      Intent intent = new Intent(activity, AppSettingsLanguageActivity.class);
      // The extra marks the language screen as mandatory for that screen to read.
      intent.putExtra("mandatoryLanguageSettings", true);
      activity.startActivity(intent);
      // The slide transition is applied right after startActivity, which is when
      // overridePendingTransition takes effect.
      activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
  }
}
