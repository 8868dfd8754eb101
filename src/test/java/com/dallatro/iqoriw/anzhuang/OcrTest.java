/*
 * Runs recognition end to end against a local HTTP server, started once for the class as a
 * separate java process; its address reaches the app through the server.url system property. Each
 * test picks a picture from the album through the sign tab's menu, waits for the result text to
 * change from 识别中…, then compares the title and the result.
 */
package com.dallatro.iqoriw.anzhuang;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.*;
import android.widget.*;
import com.dallatro.iqoriw.anzhuang.activity.*;
import com.qmuiteam.qmui.widget.*;
import java.io.*;
import java.net.*;
import org.junit.*;

/**
 * Against the recognition stand-in (stubs/OcrServer.java, started here on a free port).
 */
public class OcrTest extends AppTest {
    private static Process server;

    @BeforeClass
    public static void startServer() throws Exception {
        int port;
        // Port 0 asks the OS for any free port; the socket is closed so the server process can
        // bind that port.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/OcrServer.java", "" + port).start();
        // Blocks until the server prints its first line, which it does only after it starts
        // listening, so no request arrives early.
        new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        System.setProperty("server.url", "http://127.0.0.1:" + port);
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
        System.clearProperty("server.url");
    }

    @Before
    public void grant() {
        shadowOf(App.getContext()).grantPermissions(MANAGE_EXTERNAL_STORAGE);
    }

    private static String recognize(int menu, File picture) throws Exception {
        DistinguishActivity screen = pickFromAlbum(menu, picture, DistinguishActivity.class);
        TextView result = screen.findViewById(R.id.tv_result);
        waitFor(() -> !result.getText().toString().equals("识别中…"));
        return ((QMUITopBarLayout) screen.findViewById(R.id.topbar)).getTitleView().getText() + ":" + result.getText();
    }

    @Test
    public void showsTheWordsOfThePicture() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(900, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(80);
        paint.setTypeface(Typeface.createFromAsset(App.getContext().getAssets(), "DejaVuSans.ttf"));
        new Canvas(bitmap).drawText("HELLO WORLD", 40, 130, paint);
        File photo = write(bitmap, new File(App.getContext().getCacheDir(), "words.png"));
        assertEquals("文字识别:HELLO WORLD\n", recognize(R.id.menu3, photo));
    }

    @Test
    public void unreadablePictureEndsInFileError() throws Exception {
        // The path does not exist, so the picture cannot be read and the screen must show File
        // error under the 提取文字 title.
        assertEquals("提取文字:File error", recognize(R.id.menu4, new File("/missing.png")));
    }
}
