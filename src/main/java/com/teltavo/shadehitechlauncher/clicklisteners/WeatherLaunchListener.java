/*
 * Starts the app's own weather activity on click.
 */
package com.teltavo.shadehitechlauncher.clicklisteners;

import android.content.Intent;
import android.view.View;

import com.teltavo.shadehitechlauncher.MainActivity;
import com.teltavo.shadehitechlauncher.weatheractivity.WeatherActivity;

/**
 * Launch weather activity
 */
class WeatherLaunchListener implements View.OnClickListener {

    final HomeFragment launcher;

    WeatherLaunchListener(HomeFragment launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onClick(View v) {
        // The intent names the class directly, so no resolveActivity check is made as the other
        // listeners do; the application context starts it.
        Intent weather_intent = new Intent(MainActivity.appContext, WeatherActivity.class);
        MainActivity.appContext.startActivity(weather_intent);
    }
}
