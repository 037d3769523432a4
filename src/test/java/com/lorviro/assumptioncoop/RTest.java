/*
 * Checks under Robolectric that the generated ids in R match the app's packaged resources, that
 * sample values and themes resolve, and that image and font files load, all through one Resources
 * object of the test application.
 */
package com.lorviro.assumptioncoop;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
  private final Resources res = RuntimeEnvironment.getApplication().getResources();

  @Test
  public void everyIdNamesItsResource() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        // Passing null works only because R fields are static, and a non-int field would make
        // getInt throw.
        int id = field.getInt(null);
        assertEquals(field.getName(), type.getSimpleName(), res.getResourceTypeName(id));
        // Entry names may hold dots, so an entry named Theme.App.SplashScreen matches the field
        // Theme_App_SplashScreen.
        assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
      }
    }
  }

  @Test
  public void valuesResolve() {
    assertEquals("assumptioncoop", res.getString(R.string.app_name));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    assertEquals(0xff023c69, res.getColor(R.color.colorPrimary, null));
    // Both themes must give the same primary colour as the plain colour resource.
    for (int style : new int[] {R.style.AppTheme, R.style.Theme_App_SplashScreen}) {
      Resources.Theme theme = res.newTheme();
      theme.applyStyle(style, true);
      TypedArray a = theme.obtainStyledAttributes(new int[] {android.R.attr.colorPrimary});
      // With a default of 0, a theme lacking the attribute fails the check instead of passing.
      assertEquals(0xff023c69, a.getColor(0, 0));
      a.recycle();
    }
  }

  @Test
  public void filesOpen() throws Exception {
    assertNotNull(BitmapFactory.decodeResource(res, R.drawable.splashscreen_logo));
    assertNotNull(BitmapFactory.decodeResource(res, R.drawable.node_modules_reactnativecalendars_src_img_up));
    assertNotNull(res.getDrawable(R.mipmap.ic_launcher, null));
    try (InputStream in = res.openRawResource(R.raw.node_modules_expogooglefonts_opensans_opensans_400regular)) {
      // A TrueType font begins with the bytes 0, 1, 0, 0, so this checks for real font data.
      assertArrayEquals(new byte[] {0, 1, 0, 0}, in.readNBytes(4));
    }
  }
}
