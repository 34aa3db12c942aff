/*
 * Static state ties the screen together. onCreate sets the context, preferences, theme colour and
 * text views; the static helpers and WeatherTask.onPostExecute then read them, so onCreate must
 * have run before any of them is called. A WeatherTask fetches one city on a background thread. In
 * refresh mode its answer replaces the three cached parts, is written to the preferences and is
 * redrawn. In search mode it fills the Change city dialog's views held in WeatherDialogs. The
 * cached parts live longer than the activity, so reopening the screen in the same process shows
 * the last answer, forecast included.
 */
package com.teltavo.shadehitechlauncher.weatheractivity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavo.shadehitechlauncher.AppConstants;
import com.teltavo.shadehitechlauncher.LauncherUtils;
import com.teltavo.shadehitechlauncher.MainActivity;
import com.teltavo.shadehitechlauncher.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The weather screen, built in code: the stored city's weather and forecast, the unit and the last
 * refresh, and the Refresh, Change city and Change unit buttons. Its dialogs show in
 * AppConstants.contentLayout. The weather comes from the service at R.string.weather_url, which
 * answers a city with {"city", "weather": {condition, current, min, max}, "forecast": [{day,
 * condition, min, max}]}, temperatures in Celsius.
 */
public class WeatherActivity extends Activity implements View.OnClickListener {

	/**
	 * This is the most recently created WeatherActivity. saveCity and reloadWeather start their
	 * tasks with it, and showWeather reads strings through it.
	 */
	static Context context;
	static SharedPreferences preferences;
	static String themeColor;
	static TextView unitView, lastRefreshView;
	static TextView cityView, conditionView, currentView, minMaxView, forecastView;
	/**
	 * Set only by a successful search, to the city name the service answered with rather than the
	 * text that was typed.
	 */
	static String selectedCity;
	// The three parts of the last answer.
	static JSONObject weatherData;
	static JSONArray forecastData;
	static String cityData;

	/** A refresh is due once the last one is older than this. */
	static final long refreshInterval = 30 * 60 * 1000;
	/** The form of lastRefreshKey, as RefreshWeatherClickListener writes it. */
	static final String refreshTimeFormat = "dd-MM-yyyy hh:mm:ss aa";

	/**
	 * onClick compares against cityButton to choose which dialog to open.
	 */
	TextView cityButton, unitButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		context = this;
		// This is the same preference file MainActivity opens, so the city, unit and weather
		// stored here are the ones the home page reads.
		preferences = getSharedPreferences("launcherappstudio.shadehitech.launcher", MODE_PRIVATE);
		// The theme is copied once per creation, so a later theme change shows here only when the
		// screen is created again.
		themeColor = MainActivity.themeColor;
		// Every size on the screen is a fraction of the screen width. On a 1080 px screen the
		// padding is 54, the city text 90 and the current temperature 108.
		int size = getResources().getDisplayMetrics().widthPixels;

		RelativeLayout root = new RelativeLayout(this);
		root.setBackgroundColor(Color.BLACK);

		LinearLayout column = new LinearLayout(this);
		column.setOrientation(LinearLayout.VERTICAL);
		column.setPadding(size / 20, size / 20, size / 20, size / 20);
		root.addView(column, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		// The order of these calls is the top-to-bottom order of the lines on screen.
		cityView = addText(column, size / 12);
		conditionView = addText(column, size / 16);
		currentView = addText(column, size / 10);
		minMaxView = addText(column, size / 20);
		forecastView = addText(column, size / 22);
		unitView = addText(column, size / 22);
		lastRefreshView = addText(column, size / 22);

		TextView refreshButton = addButton(column, size, getResources().getString(R.string.refresh));
		refreshButton.setOnClickListener(new RefreshWeatherClickListener(this, root));
		cityButton = addButton(column, size, getResources().getString(R.string.changeCity));
		cityButton.setOnClickListener(this);
		unitButton = addButton(column, size, getResources().getString(R.string.changeUnit));
		unitButton.setOnClickListener(this);

		// The overlay is added after the column, so it draws above it. It stays GONE until onClick
		// puts a dialog into it.
		AppConstants.contentLayout = new RelativeLayout(this);
		AppConstants.contentLayout.setGravity(Gravity.CENTER);
		AppConstants.contentLayout.setBackgroundColor(Color.parseColor("#99000000"));
		AppConstants.contentLayout.setVisibility(View.GONE);
		root.addView(AppConstants.contentLayout, new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		setContentView(root);

		// Before any fetch in this process, the stored weather is shown.
		if (weatherData == null) {
			// The preferences keep no forecast, so the first screen in a process shows none until
			// a fetch succeeds.
			weatherData = storedWeather(preferences);
			forecastData = new JSONArray();
			cityData = preferences.getString(AppConstants.cityKey, AppConstants.defaultCity);
		}
		showWeather(weatherData, forecastData, cityData);
		// isRefreshDue is checked first; with no network the stored or cached weather shown above
		// stays.
		if (isRefreshDue(preferences) && LauncherUtils.isNetworkConnected(this)) {
			reloadWeather(preferences);
		}
	}

	private TextView addText(LinearLayout parent, int textSize) {
		TextView text = new TextView(this);
		text.setTextColor(Color.WHITE);
		LauncherUtils.applyTextStyle(this, textSize, text, true);
		parent.addView(text);
		return text;
	}

	/**
	 * For a 1080 px screen: 540 px wide, a 36 px gap above, 27 px padding at top and bottom, and
	 * size 54 passed to applyTextStyle.
	 */
	private TextView addButton(LinearLayout parent, int size, String label) {
		TextView button = new TextView(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, size / 30, 0, 0);
		button.setLayoutParams(params);
		button.setText(label);
		button.setGravity(Gravity.CENTER);
		button.setTextColor(Color.WHITE);
		button.setBackgroundColor(Color.parseColor("#" + themeColor));
		button.setPadding(0, size / 40, 0, size / 40);
		LauncherUtils.applyTextStyle(this, size / 20, button, true);
		parent.addView(button);
		return button;
	}

	/**
	 * Change city and Change unit put their dialog into the overlay.
	 */
	@Override
	public void onClick(View v) {
		int size = getResources().getDisplayMetrics().widthPixels;
		// Clearing first leaves exactly one dialog in the overlay, however often the buttons are
		// tapped.
		AppConstants.contentLayout.removeAllViews();
		// Only cityButton and unitButton register this listener, so any other view here is
		// unitButton.
		if (v == cityButton) {
			AppConstants.contentLayout.addView(WeatherDialogs.buildCityDialog(this, size, themeColor, preferences));
		} else {
			AppConstants.contentLayout.addView(UnitDialogBuilder.buildUnitDialog(this, size, themeColor));
		}
		AppConstants.contentLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * The weather stored for the home card, with the same defaults, as a "weather" part.
	 */
	static JSONObject storedWeather(SharedPreferences prefs) {
		// The keys match those of the answer's "weather" object, so showWeather reads stored and
		// fetched weather alike.
		Map<String, Object> stored = new HashMap<>();
		stored.put("condition", prefs.getString(AppConstants.conditionKey, AppConstants.defaultCondition));
		stored.put("current", prefs.getInt(AppConstants.currentTempKey, AppConstants.defaultCurrentTemp));
		stored.put("min", prefs.getInt(AppConstants.minTempKey, AppConstants.defaultMinTemp));
		stored.put("max", prefs.getInt(AppConstants.maxTempKey, AppConstants.defaultMaxTemp));
		return new JSONObject(stored);
	}

	/**
	 * True when nothing was fetched yet, or the last refresh is older than refreshInterval.
	 */
	static boolean isRefreshDue(SharedPreferences prefs) {
		String lastRefresh = prefs.getString(AppConstants.lastRefreshKey, null);
		// No refresh time stored means nothing was ever fetched.
		if (lastRefresh == null) return true;
		try {
			// Writing and parsing both use this pattern with Locale.ENGLISH, so the AM/PM marker
			// reads back whatever the device language is.
			long last = new SimpleDateFormat(refreshTimeFormat, Locale.ENGLISH).parse(lastRefresh).getTime();
			// The comparison is strict. Exactly 30 minutes (1,800,000 ms) is not yet due; 31
			// minutes (1,860,000 ms) is.
			return System.currentTimeMillis() - last > refreshInterval;
		} catch (Exception e) {
			// Stored text that cannot be parsed counts as due.
			return true;
		}
	}

	static void saveCity(SharedPreferences prefs, String city) {
		// The city is stored before the fetch, so a failed fetch still leaves the new city for the
		// next refresh.
		prefs.edit().putString(AppConstants.cityKey, city).apply();
		new WeatherTask(context, prefs, true, false).execute(city);
	}

	static void reloadWeather(SharedPreferences prefs) {
		// This refreshes the stored city, or "London" if none was ever stored.
		new WeatherTask(context, prefs, true, false).execute(prefs.getString(AppConstants.cityKey, AppConstants.defaultCity));
	}

	/**
	 * Celsius as stored for "C" in any case; any other unit converts, as the home card does.
	 */
	static String temperature(int celsius) {
		String unit = preferences.getString(AppConstants.unitKey, AppConstants.temperatureUnit);
		// The unit is shown as stored, so 20 with "c" reads "20°c".
		if ("C".equalsIgnoreCase(unit)) return celsius + "°" + unit;
		return LauncherUtils.celsiusToFahrenheit(celsius) + "°" + unit;
	}

	static void showWeather(JSONObject weather, JSONArray forecast, String city) {
		// optString and optInt give "" and 0 for missing keys, so a partial answer still draws.
		cityView.setText(city);
		conditionView.setText(weather.optString("condition"));
		currentView.setText(temperature(weather.optInt("current")));
		minMaxView.setText("Lowest " + temperature(weather.optInt("min")) + "   Highest " + temperature(weather.optInt("max")));
		StringBuilder days = new StringBuilder();
		// Each forecast day becomes one line of "day  condition  min / max"; an empty array leaves
		// the forecast text empty.
		for (int i = 0; i < forecast.length(); i++) {
			JSONObject day = forecast.optJSONObject(i);
			days.append(day.optString("day")).append("  ").append(day.optString("condition")).append("  ")
					.append(temperature(day.optInt("min"))).append(" / ").append(temperature(day.optInt("max"))).append("\n");
		}
		forecastView.setText(days);
		// Any unit other than "C" in any case shows the R.string.far label.
		boolean celsius = "C".equalsIgnoreCase(preferences.getString(AppConstants.unitKey, AppConstants.temperatureUnit));
		unitView.setText(context.getResources().getString(celsius ? R.string.celcius : R.string.far));
		// This is blank until the first successful refresh writes a time.
		lastRefreshView.setText(preferences.getString(AppConstants.lastRefreshKey, ""));
	}

	/**
	 * Fetches one city. (true, false) refreshes the stored weather; (false, true) answers the city
	 * search of the Change city dialog.
	 */
	static class WeatherTask extends AsyncTask<String, Void, JSONObject> {
		final Context context;
		final SharedPreferences prefs;
		/**
		 * With both flags false, onPostExecute does nothing with the answer.
		 */
		final boolean isRefresh;
		final boolean isSearch;

		WeatherTask(Context context, SharedPreferences prefs, boolean isRefresh, boolean isSearch) {
			this.context = context;
			this.prefs = prefs;
			this.isRefresh = isRefresh;
			this.isSearch = isSearch;
		}

		/**
		 * The answer, or null for a city the service does not know or when it can't be reached.
		 */
		@Override
		protected JSONObject doInBackground(String... city) {
			try {
				// The city is URL-encoded and appended, so "New York" is sent as "New+York".
				URL url = new URL(context.getResources().getString(R.string.weather_url) + URLEncoder.encode(city[0], "UTF-8"));
				HttpURLConnection connection = (HttpURLConnection) url.openConnection();
				// Connecting and reading may each wait up to 10 seconds before the exception below
				// turns the result into null.
				connection.setConnectTimeout(10000);
				connection.setReadTimeout(10000);
				try {
					// Any status other than 200 gives null, which onPostExecute treats the same as
					// an unknown city.
					if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return null;
					InputStream in = connection.getInputStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					byte[] buffer = new byte[4096];
					// read returns -1 at the end of the stream, which ends the loop; the bytes are
					// then decoded as UTF-8.
					for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
					return new JSONObject(body.toString("UTF-8"));
				} finally {
					// The connection is closed on both the early null return and the parsed
					// return.
					connection.disconnect();
				}
			} catch (Exception e) {
				// A bad URL, an I/O failure or a body that is not JSON all end here.
				return null;
			}
		}

		@Override
		protected void onPostExecute(JSONObject answer) {
			if (isRefresh) {
				// Nothing fetched: the stored weather stays.
				if (answer == null) return;
				// The cached parts are replaced before showWeather, so later calls such as a unit
				// change redraw this answer.
				weatherData = answer.optJSONObject("weather");
				forecastData = answer.optJSONArray("forecast");
				cityData = answer.optString("city");
				// Stores the new weather for the home card, stamps the refresh time in
				// refreshTimeFormat and sets the weather-changed flag, all in one apply.
				prefs.edit()
						.putString(AppConstants.conditionKey, weatherData.optString("condition"))
						.putInt(AppConstants.currentTempKey, weatherData.optInt("current"))
						.putInt(AppConstants.minTempKey, weatherData.optInt("min"))
						.putInt(AppConstants.maxTempKey, weatherData.optInt("max"))
						.putString(AppConstants.lastRefreshKey, new SimpleDateFormat(refreshTimeFormat, Locale.ENGLISH).format(Calendar.getInstance().getTime()))
						.putBoolean(AppConstants.weatherChangedKey, true)
						.apply();
				showWeather(weatherData, forecastData, cityData);
			} else if (isSearch) {
				if (answer != null) {
					selectedCity = answer.optString("city");
					JSONObject weather = answer.optJSONObject("weather");
					// Both values go through temperature, so the dialog follows the chosen unit.
					WeatherDialogs.minTempView.setText("Lowest " + temperature(weather.optInt("min")));
					WeatherDialogs.maxTempView.setText("Highest " + temperature(weather.optInt("max")));
					// The confirm buttons appear only once a city was found.
					WeatherDialogs.confirmButtons.setVisibility(View.VISIBLE);
				} else {
					// The not-found message reuses minTempView, and the clear controls are shown
					// so another search can start.
					WeatherDialogs.minTempView.setText(context.getResources().getString(R.string.cityNotFound));
					WeatherDialogs.clearButton.setVisibility(View.VISIBLE);
					WeatherDialogs.clearLayout.setVisibility(View.VISIBLE);
				}
			}
		}
	}
}
