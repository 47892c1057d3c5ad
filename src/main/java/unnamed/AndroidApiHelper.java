/*
 * Static one-call wrappers over newer Android framework APIs: they expedite jobs, request package
 * checksums, set PlaybackMetrics builder fields, create a clamped blur RenderEffect, build fonts,
 * shape text runs and enable text-selection classification. None of them keeps state, and each
 * method hands its arguments to the framework and returns what the framework returns. shapeSpace
 * and getFirstFont can be chained to get the Font a Paint resolves for a space glyph, and
 * newFontBuilder can then copy that Font into a Font.Builder.
 */
package unnamed;

import android.app.job.JobInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.graphics.fonts.Font;
import android.graphics.text.PositionedGlyphs;
import android.graphics.text.TextRunShaper;
import android.media.metrics.PlaybackMetrics;
import android.view.textclassifier.TextSelection;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

public abstract class AndroidApiHelper {

    public static void markExpedited(JobInfo.Builder builder) {
        builder.setExpedited(true);
    }

    /**
     * Passes includeSplits as false, so split APKs are left out. The listener gets the checksums
     * asynchronously, and an unknown package surfaces as NameNotFoundException.
     */
    public static void requestApkChecksums(PackageManager packageManager, String packageName, ArrayList checksums, PackageManager.OnChecksumsReadyListener callback) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        packageManager.requestChecksums(packageName, false, 8, checksums, callback);
    }

    public static void requestPackageChecksums(PackageManager packageManager, String packageName, ArrayList checksums, PackageManager.OnChecksumsReadyListener callback) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        packageManager.requestChecksums(packageName, false, 8, checksums, callback);
    }

    public static void applyStreamType(PlaybackMetrics.Builder builder, int streamType) {
        builder.setStreamType(streamType);
    }

    public static void applyMediaDuration(PlaybackMetrics.Builder builder, long durationMs) {
        builder.setMediaDurationMillis(durationMs);
    }

    public static void applyPlaybackType(PlaybackMetrics.Builder builder, int playbackType) {
        builder.setPlaybackType(playbackType);
    }

    /**
     * CLAMP repeats the edge pixels past the bounds, so the blur does not fade toward transparency
     * at the edges.
     */
    public static RenderEffect createBlurRenderEffect(float radiusX, float radiusY) {
        return RenderEffect.createBlurEffect(radiusX, radiusY, Shader.TileMode.CLAMP);
    }

    public static Font.Builder newFontBuilder(Font font) {
        return new Font.Builder(font);
    }

    public static Font getFirstFont(PositionedGlyphs glyphs) {
        return glyphs.getFont(0);
    }

    /**
     * Shapes the one-character range 0..1 of a space and uses that same range as context. The run
     * is laid out left-to-right at origin 0,0 with the paint's settings.
     */
    public static PositionedGlyphs shapeSpace(Paint paint) {

        return TextRunShaper.shapeTextRun(
                " ",
                0,
                1,
                0,
                1,
                0.0F,
                0.0F,
                false,
                paint
        );
    }

    public static void enableTextClassification(TextSelection.Request.Builder builder) {
        builder.setIncludeTextClassification(true);
    }
}
