/*
 * Makes no assertions. It launches the app through Host on the sample database, prints the title
 * and each listed book's name and author, then draws the window into a bitmap and saves it as a
 * PNG. Native graphics mode and the fixed 360x640dp xhdpi qualifiers give the drawing real pixels
 * and a fixed size.
 */
package com.dallevio.apps.utilities.latestbooks;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevio.apps.utilities.latestbooks.adapters.BookRVAdapter;
import com.dallevio.apps.utilities.latestbooks.model.BookModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start, not a test: mvn -B test -Dtest=StartApp. Runs the app from SplashActivity on the
 * sample data, prints the title and the books listed, and writes the screen to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity main = new Host("stubs/sample-database.json").start();
        // Sleeps first and then idles, so results posted late are still run before the screen is
        // read.
        Thread.sleep(1000);
        Host.idle();
        System.out.println("Title: " + ((TextView) main.findViewById(R.id.txtTitle)).getText());
        RecyclerView list = main.findViewById(R.id.rvNewReleases);
        for (BookModel book : ((BookRVAdapter) list.getAdapter()).getBooksModelList())
            System.out.println("Book: " + book.getNameBook() + " - " + book.getAuthorName());
        View screen = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. ARGB_8888 keeps full colour, and PNG is
        // lossless whatever quality value is passed.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // try-with-resources closes the file even if compress throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: target/start.png");
    }
}
