package com.studio.weather.forecast;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: the host's part only. Launches MainActivity with the forecast
 * file given as -Dforecast (a Paris location fix), prints what the screen shows and saves
 * target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestCase {

    @Test
    public void run() throws Exception {
        context.getSharedPreferences("weather_sdk", 0).edit().putString("forecast_url",
                new File(System.getProperty("forecast", "examples/forecast.json")).toURI().toString()).commit();
        View screen = start().getWindow().getDecorView();
        System.out.println("Screen shows: " + texts(screen));
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }
}
