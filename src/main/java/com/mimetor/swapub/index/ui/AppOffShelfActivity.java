/*
 * Shows the off-shelf notice. onCreate inflates the view binding and sets up the toolbar with only
 * a back button and the notice title. It then loads into the WebView an HTML page that
 * buildNoticeHtml builds from the paragraph strings. Each non-empty paragraph is escaped and its
 * line breaks become br tags.
 */
package com.mimetor.swapub.index.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.mimetor.swapub.R;
import com.mimetor.swapub.databinding.ActivityAppOffShelfBinding;

/**
 * The notice that the app is being taken off the shelf and the service is ending. The title is
 * the notice's title (app_off_shelf7) and the page shows its paragraphs (app_off_shelf1 to 6) in
 * the WebView. Back closes it.
 */
public class AppOffShelfActivity extends AppCompatActivity {

    /**
     * The order here is the order on the page. A paragraph whose string is empty is skipped, so it
     * leaves no empty p element.
     */
    private static final int[] PARAGRAPHS = {
            R.string.app_off_shelf1,
            R.string.app_off_shelf2,
            R.string.app_off_shelf3,
            R.string.app_off_shelf4,
            R.string.app_off_shelf5,
            R.string.app_off_shelf6
    };

    private ActivityAppOffShelfBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAppOffShelfBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The shared toolbar's message icon and count are hidden; only back and the title stay.
        binding.toolbar.back.setVisibility(View.VISIBLE);
        binding.toolbar.back.setOnClickListener(v -> finish());
        binding.toolbar.message.setVisibility(View.GONE);
        binding.toolbar.messageCount.setVisibility(View.GONE);
        binding.toolbar.title.setText(getString(R.string.app_off_shelf7));

        // The page is passed as an HTML string in UTF-8 with no base URL.
        binding.webView.loadDataWithBaseURL(null, buildNoticeHtml(), "text/html", "UTF-8", null);
    }

    private String buildNoticeHtml() {
        StringBuilder html = new StringBuilder(
                "<html><head><meta name=\"viewport\" content=\"width=device-width\"></head><body>");
        for (int paragraph : PARAGRAPHS) {
            String text = getString(paragraph);
            if (!TextUtils.isEmpty(text)) {
                // Escaping comes before the newline replacement, so the added br tags stay markup
                // while any < or & in the text shows as text; e.g. "A & B\nC" becomes <p>A &amp;
                // B<br>C</p>.
                html.append("<p>").append(TextUtils.htmlEncode(text).replace("\n", "<br>")).append("</p>");
            }
        }
        return html.append("</body></html>").toString();
    }
}
