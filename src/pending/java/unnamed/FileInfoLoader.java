/*
 * Coroutine step that fills an MBTiles info screen. It shows the file's absolute path and
 * formatted size, then either the tile metadata from the fragment's tileInfo or, when that is
 * absent, an error taken from a stored failure. invoke builds a fresh copy bound to the given
 * continuation through create and runs invokeSuspend once, returning the unit value. Each view
 * field is checked before use, and an unset one raises an uninitialized-property error naming it.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.miberen.northamerica.free.R;

import java.io.File;
import java.text.DecimalFormat;

public final class FileInfoLoader extends SuspendingLambda implements TwoArgFunction {
    public final AddMbtilesLayerFragment.MbtilesInfoStep fragment;
    public final File file;
    /**
     * Carries a possible failure in its value field, which is read only when tileInfo is null.
     */
    public final ComputeState result;

    public FileInfoLoader(final AddMbtilesLayerFragment.MbtilesInfoStep fragment, final File file, final ComputeState result, final ContinuationHandle continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.file = file;
        this.result = result;
    }

    @Override
    public final ContinuationHandle create(final ContinuationHandle continuation, final Object value) {
        return new FileInfoLoader(this.fragment, this.file, this.result, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final ScopeHandle scope = (ScopeHandle) o;
        // A new instance per call keeps each run tied to its own continuation instead of reusing
        // this one.
        final FileInfoLoader loader = (FileInfoLoader) this.create((ContinuationHandle) o2, scope);
        final UnitValue unit = UnitValue.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        // Rethrows if the incoming result is a failure, so UI updates run only after a successful
        // resume.
        ResultUtil.throwOnFailure(o);
        final AddMbtilesLayerFragment.MbtilesInfoStep fragment = this.fragment;
        final Context requireContext = fragment.requireContext();
        final TextView tvFilePath = fragment.tvFilePath;
        if (tvFilePath == null) {
            // Reports the unbound view by name; the throw null that follows ensures the method
            // never continues with a null view.
            Objects2.throwUninitialized("tvFilePath");
            throw null;
        }
        tvFilePath.setText((CharSequence)this.file.getAbsolutePath());
        final TextView tvFileSize = fragment.tvFileSize;
        if (tvFileSize == null) {
            Objects2.throwUninitialized("tvFileSize");
            throw null;
        }
        final DecimalFormat decimalFormat = CompassFormat.decimalFormat;
        // File length in bytes is turned into display text by CompassFormat with the fragment's
        // context.
        tvFileSize.setText((CharSequence)CompassFormat.formatFileSize(requireContext, this.file.length()));
        final TileInfo tileInfo = fragment.tileInfo;
        if (tileInfo != null) {
            final TextView tvMetaName = fragment.tvMetaName;
            if (tvMetaName == null) {
                Objects2.throwUninitialized("tvMetaName");
                throw null;
            }
            tvMetaName.setText((CharSequence)tileInfo.name);
            final TextView tvMetaType = fragment.tvMetaType;
            if (tvMetaType == null) {
                Objects2.throwUninitialized("tvMetaType");
                throw null;
            }
            tvMetaType.setText((CharSequence)tileInfo.type);
            final TextView tvMetaDesc = fragment.tvMetaDesc;
            if (tvMetaDesc == null) {
                Objects2.throwUninitialized("tvMetaDesc");
                throw null;
            }
            tvMetaDesc.setText((CharSequence)tileInfo.description);
            final TextView tvMetaVersion = fragment.tvMetaVersion;
            if (tvMetaVersion == null) {
                Objects2.throwUninitialized("tvMetaVersion");
                throw null;
            }
            tvMetaVersion.setText((CharSequence)tileInfo.version);
            final TextView tvMetaFormat = fragment.tvMetaFormat;
            if (tvMetaFormat == null) {
                Objects2.throwUninitialized("tvMetaFormat");
                throw null;
            }
            tvMetaFormat.setText((CharSequence)tileInfo.format);
            final TextView tvMetaZoom = fragment.tvMetaZoom;
            if (tvMetaZoom == null) {
                Objects2.throwUninitialized("tvMetaZoom");
                throw null;
            }
            // Zoom range shown as min and max joined by a dash, e.g. 0 and 14 give "0 - 14".
            tvMetaZoom.setText((CharSequence)(tileInfo.minZoom + " - " + tileInfo.maxZoom));
            final TextView tvTileSize = fragment.tvTileSize;
            if (tvTileSize == null) {
                Objects2.throwUninitialized("tvTileSize");
                throw null;
            }
            final int tileSize = tileInfo.tileSize;
            tvTileSize.setText((CharSequence)(tileSize + "" + tileSize));
            final TextView tvMetaBounds = fragment.tvMetaBounds;
            if (tvMetaBounds == null) {
                Objects2.throwUninitialized("tvMetaBounds");
                throw null;
            }
            tvMetaBounds.setText((CharSequence)tileInfo.bounds);
            GeoBounds geoBounds;
            // Prefers bbox and falls back to fallbackBbox when bbox is null; the chosen bounds may
            // still be null if both are.
            if ((geoBounds = tileInfo.bbox) == null) {
                geoBounds = tileInfo.fallbackBbox;
            }
            final TextView tvMetaBBox = fragment.tvMetaBBox;
            if (tvMetaBBox == null) {
                Objects2.throwUninitialized("tvMetaBBox");
                throw null;
            }
            final LocationFix coordStringProvider = fragment.coordStringProvider;
            if (coordStringProvider == null) {
                Objects2.throwUninitialized("coordStringProvider");
                throw null;
            }
            // Bounds text comes from the coordinate formatter, which must be set before this step
            // runs.
            tvMetaBBox.setText((CharSequence)coordStringProvider.formatBounds(geoBounds));
        }
        else {
            // No tile info: a non-null stored value is treated as a Throwable; a null value leaves
            // the metadata views untouched and shows no error.
            final Object result = this.result.value;
            if (result != null) {
                final Throwable t = (Throwable)result;
                String s;
                // Message chosen in order: localized message, plain message, then the generic
                // error string.
                if ((s = t.getLocalizedMessage()) == null) {
                    if ((s = t.getMessage()) == null) {
                        s = fragment.getString(R.string.error_occurred);
                    }
                }
                fragment.showError(s);
            }
        }
        return UnitValue.INSTANCE;
    }
}
