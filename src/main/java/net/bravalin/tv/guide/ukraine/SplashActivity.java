/*
 * Declares an activity that adds nothing to the platform Activity behaviour.
 */
package net.bravalin.tv.guide.ukraine;

import android.app.Activity;

public class SplashActivity extends Activity {
}
