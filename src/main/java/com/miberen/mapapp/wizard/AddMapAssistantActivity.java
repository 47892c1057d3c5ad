/*
 * Guides the user through adding a local map file. A launch carrying a pickMap format code opens a
 * file picker, while a launch carrying a data Uri goes straight to handleUri, which reads the file
 * metadata and starts a background coroutine; picker results come back through onActivityResult.
 * The ExportRequest in state collects the Uri, metadata, detected type and target file, and is
 * parcelled across recreation. startImport turns that state into copy actions for a
 * MapImportCallback, and openWithFormat hands the finished file to the matching layer activity and
 * closes this one.
 */
package com.miberen.mapapp.wizard;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miberen.mapapp.AddLocalRenderedMapActivity;
import com.miberen.mapapp.util.FileBrowseActivity;
import com.miberen.northamerica.free.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.ActivityEnhancer;
import unnamed.AsyncTaskCoroutine;
import unnamed.BaseActivity3;
import unnamed.CopyFileAction;
import unnamed.CopyFileDialogFragment;
import unnamed.CoroutineLauncher;
import unnamed.CoroutineScopes;
import unnamed.DebugUtils;
import unnamed.DispatcherHolder;
import unnamed.ErrorReporter;
import unnamed.ExportRequest;
import unnamed.FileInfo;
import unnamed.FilePickerHelper;
import unnamed.LayerDatabaseHelper;
import unnamed.MapFormat;
import unnamed.MapFormatCodes;
import unnamed.MapImportCallback;
import unnamed.MapTaskCoroutine;
import unnamed.ModifierUtils;
import unnamed.Objects2;
import unnamed.StringUtils;
import unnamed.TypeSystemContextImpl;

public final class AddMapAssistantActivity extends BaseActivity3 {
   /**
    * Remembers the pending picker request (code, options, initial file) so it can be restarted
    * unchanged after a permission grant.
    */
   public final FilePickerHelper permissionHelper = new FilePickerHelper();
   public RecyclerView recyclerView;
   public ViewSwitcher viewSwitcher;
   public TextView tvPath;
   public TextView tvName;
   public TextView tvSize;
   public TextView tvMapFormat;
   public TextView tvFormatDetails;
   public TextView tvError;
   public View containerActionsRequired;
   public ExportRequest state = new ExportRequest();
   public String expectedFileName;
   /**
    * Static, so it outlives recreation. onCreate resets it only on a fresh start, and startImport
    * counts imports with it.
    */
   public static int launchCount;

   @Override
   public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      // An empty result array or a denied first permission closes the assistant.
      if (grantResults.length != 0 && grantResults[0] == 0) {
         // Retry the pending picker request once the permission is granted.
         FilePickerHelper permissionHelper = this.permissionHelper;
         if (grantResults.length != 0 && grantResults[0] == 0) {
            int pendingFormat = permissionHelper.requestCode;
            // Restarts only when the answered request matches the one the helper is waiting for.
            // onCreate passes the format code as that request code.
            if (requestCode == pendingFormat) {
               permissionHelper.startPicker(this, pendingFormat, permissionHelper.options, permissionHelper.initialFile);
            }
         }
      } else {
         this.finish();
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_add_map_assistant);
      if (savedInstanceState == null) {
         launchCount = 0;
      }

      ViewSwitcher switcher = this.findViewById(R.id.viewswitcher);
      this.viewSwitcher = switcher;
      if (DebugUtils.enabled) {
         DebugUtils.applyTo(switcher);
         ActivityEnhancer.enhance(this);
      }

      this.tvPath = this.findViewById(R.id.tv_path);
      this.tvName = this.findViewById(R.id.tv_name);
      this.tvSize = this.findViewById(R.id.tv_size);
      this.tvMapFormat = this.findViewById(R.id.tv_map_format);
      this.tvFormatDetails = this.findViewById(R.id.tv_format_details);
      this.tvError = this.findViewById(R.id.tv_error);
      View viewById = this.findViewById(R.id.container_actions_required);
      this.containerActionsRequired = viewById;
      viewById.setVisibility(View.GONE);
      RecyclerView recyclerView = this.findViewById(R.id.recyclerview);
      this.recyclerView = recyclerView;
      recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
      Intent intent = this.getIntent();
      if (intent.hasExtra("pickMap")) {
         int format = intent.getIntExtra("pickMap", 0);
         // Unknown format codes are only reported; the picker is not opened and the first child
         // stays visible.
         if (MapFormatCodes.fromCode(format) != MapFormat.UNKNOWN) {
            ViewSwitcher viewSwitcher = this.viewSwitcher;
            if (viewSwitcher == null) {
               Objects2.throwUninitialized("viewswitcher");
               throw null;
            }

            // The second child stays shown while the picker is open, and onActivityResult switches
            // back to the first.
            viewSwitcher.setDisplayedChild(1);
            this.permissionHelper.startPicker(this, format, null, null);
         } else {
            ErrorReporter.report("Illegal map format");
         }

      } else {
         Uri data = intent.getData();
         if (data != null) {
            this.handleUri(data);
         } else {
            TextView tvError = this.tvError;
            if (tvError == null) {
               Objects2.throwUninitialized("tvError");
               throw null;
            }

            tvError.setText("Uri is null !!");
         }

      }
   }

   public final void handleUri(Uri uri) {
      // Stores the Uri even when the metadata lookup fails. In that case only the error text is
      // shown and no coroutine starts.
      this.state.contentUri = uri;
      Context ctx = this.getApplicationContext();
      FileInfo fileInfo = TypeSystemContextImpl.queryFileInfo(ctx, uri);
      if (fileInfo == null) {
         this.showError("Can not read file info !!");
      } else {
         this.state.metadata = fileInfo;
         CoroutineLauncher.launch(CoroutineScopes.scopeOf(DispatcherHolder.main), null, null, new AsyncTaskCoroutine(this, fileInfo, ctx, uri, null, (byte) 0), 3);
      }
   }

   /**
    * Needs both the Uri and the metadata from handleUri. If either is missing, it only reports an
    * error and nothing is imported.
    */
   public final void startImport() {
      ExportRequest state = this.state;
      MapFormat format = state.type;
      Uri uri = state.contentUri;
      if (uri != null) {
         FileInfo fileInfo = state.metadata;
         if (fileInfo != null) {
            String fileName = fileInfo.name;
            MapImportCallback onFinished = new MapImportCallback(this, this, format, (byte) 2);
            ArrayList copyActions = new ArrayList();
            // No dot gives null, a trailing dot gives an empty string, and otherwise the text
            // after the last dot is used. So "alps.map" gives "map" and "alps." gives "".
            int dotPos = StringUtils.lastIndexOf(fileName, '.', 0, 6);
            String extension;
            if (dotPos == -1) {
               extension = null;
            } else if (dotPos == fileName.length() - 1) {
               extension = "";
            } else {
               extension = fileName.substring(dotPos + 1);
            }

            // Incremented before the switch, so the first import after a fresh start sees 1.
            ++launchCount;
            switch (this.state.type.ordinal()) {
            // For this type, only files with the extension "map" are processed, by a
            // MapTaskCoroutine that gets the copy list and the callback. Any other extension
            // leaves the callback uninvoked.
            case 0:
               File mapfileDir = new File(this.getExternalFilesDir(null), "mapfiles");
               if (!mapfileDir.exists()) {
                  mapfileDir.mkdir();
               }

               if ("map".equals(extension)) {
                  CoroutineLauncher.launch(CoroutineScopes.scopeOf(DispatcherHolder.main), null, null, new MapTaskCoroutine(this, mapfileDir, copyActions, onFinished, uri, fileInfo, null), 3);
               }
               break;
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
            case 7:
               File dir;
               // Mapsforge files go to their own maps directory; the other types share the
               // mapfiles directory, which is created on demand.
               if (this.state.type == MapFormat.MAPSFORGE) {
                  dir = ModifierUtils.mapsDir(this, "mapsforge");
               } else {
                  dir = new File(this.getExternalFilesDir(null), "mapfiles");
                  if (!dir.exists()) {
                     dir.mkdir();
                  }
               }

               // The first import always copies; later ones reuse an existing copy.
               File suggestedFile = new File(dir, fileName);
               // When an existing copy is reused, it is recorded as state.file and no copy action
               // is queued, so the callback receives an empty list.
               if (launchCount == 1 || !suggestedFile.exists()) {
                  copyActions.add(new CopyFileAction(uri, fileInfo, dir));
               } else {
                  this.state.file = suggestedFile;
               }

               onFinished.invoke(copyActions);
               break;
            // Remaining types skip copying and get the empty list right away.
            default:
               onFinished.invoke(copyActions);
            }
         } else {
            ErrorReporter.reportError("fileInfo is null !!");
         }
      } else {
         ErrorReporter.reportError("uri is null !!");
      }

   }

   /**
    * Makes the error view visible before setting its text; a missing view throws instead.
    */
   public final void showError(String msg) {
      TextView tvError = this.tvError;
      if (tvError == null) {
         Objects2.throwUninitialized("tvError");
         throw null;
      } else {
         tvError.setVisibility(View.VISIBLE);
         tvError = this.tvError;
         if (tvError == null) {
            Objects2.throwUninitialized("tvError");
            throw null;
         } else {
            tvError.setText(msg);
         }
      }
   }

   /**
    * MBTiles files go to the MBTiles wizard under the key "fPath". Every other format opens the
    * local rendered map screen under "fpath", plus the layer class name when one is found. The
    * assistant finishes in both cases.
    */
   public final void openWithFormat(MapFormat format, File mapFile) {
      Intent intent;
      LayerDatabaseHelper layerHelper;
      Class layerClazz;
      if (MapFormat.MBTILES == format) {
         intent = new Intent(this, AddMBTilesLayerFragmentActivity.class);
         intent.putExtra("fPath", mapFile.getAbsolutePath());
         this.startActivity(intent);
      } else {
         intent = new Intent(this, AddLocalRenderedMapActivity.class);
         Context appContext = this.getApplicationContext();
         layerHelper = CoroutineScopes.getFeatures(appContext);
         // Ordinals 6, 7 and any unlisted ordinal all resolve to the same layer key.
         switch (format.ordinal()) {
         case 0:
            layerClazz = layerHelper.findLayerClass("tc.ozi");
            break;
         case 1:
            layerClazz = layerHelper.findLayerClass("tc.mpsfrg");
            break;
         case 2:
            layerClazz = layerHelper.findLayerClass("tc.mbtiles");
            break;
         case 3:
            layerClazz = layerHelper.findLayerClass("tc.grmn");
            break;
         case 4:
            layerClazz = layerHelper.findLayerClass("tc.geopdf");
            break;
         case 5:
            layerClazz = layerHelper.findLayerClass("tc.geotiff");
            break;
         case 7:
            layerClazz = layerHelper.findLayerClass("tc.gdl");
            break;
         default:
            layerClazz = layerHelper.findLayerClass("tc.gdl");
         }

         // A null lookup result leaves out the class name extra.
         if (layerClazz != null) {
            intent.putExtra("tc_classname", layerClazz.getName());
         }

         intent.putExtra("fpath", mapFile.getAbsolutePath());
         this.startActivity(intent);
      }

      this.finish();
   }

   @Override
   public final boolean onCreateOptionsMenu(Menu menu) {
      return super.onCreateOptionsMenu(menu);
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      if (item.getItemId() == 234) {
         // The file browser is started without asking for a result, so its choice does not come
         // back through onActivityResult.
         Intent intent = new Intent(this, FileBrowseActivity.class);
         intent.setAction("de.miberen.tilemapview.util.PICK_FILE");
         Context appContext = this.getApplicationContext();
         intent.putExtra("start.dir", ModifierUtils.startDir(appContext));
         this.startActivity(intent);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Any result other than RESULT_OK (-1), including a cancelled picker, closes the assistant.
      if (resultCode != -1) {
         this.finish();
      } else {
         ViewSwitcher viewSwitcher = this.viewSwitcher;
         if (viewSwitcher == null) {
            Objects2.throwUninitialized("viewswitcher");
            throw null;
         } else {
            viewSwitcher.setDisplayedChild(0);
            Uri uri;
            if (requestCode == 1609) {
               if (data != null) {
                  uri = data.getData();
               } else {
                  uri = null;
               }

               if (uri != null) {
                  // When an expected name is set, the picked file must match it ignoring case; for
                  // example, "Alps.map" against "alps.MAP" passes. A mismatch shows both names and
                  // stops. If the metadata can't be read, the check is skipped.
                  String expected = this.expectedFileName;
                  if (expected != null) {
                     FileInfo fileInfo = TypeSystemContextImpl.queryFileInfo(this, uri);
                     if (fileInfo != null) {
                        String fileName = fileInfo.name;
                        if (!expected.equalsIgnoreCase(fileName)) {
                           this.showError(expected + " != " + fileName);
                           return;
                        }
                     }
                  }

                  File f = new File(this.getExternalFilesDir(null), "mapfiles");
                  if (!f.exists()) {
                     f.mkdir();
                  }

                  // A matching pick is copied by a dialog fragment from the Uri into the mapfiles
                  // directory, which is created first if needed.
                  CopyFileDialogFragment dialog = new CopyFileDialogFragment();
                  Bundle args = new Bundle();
                  args.putParcelable("inUri", uri);
                  args.putString("outDir", f.getAbsolutePath());
                  dialog.setArguments(args);
                  dialog.show(this.getSupportFragmentManager(), "dialog");
               }
            } else if (requestCode == 1 || requestCode == 5 || requestCode == 6 || requestCode == 3 || requestCode == 123 || requestCode == 2 || requestCode == 4) {
               if (data != null) {
                  uri = data.getData();
                  if (uri != null) {
                     this.handleUri(uri);
                  }
               }

            }
         }
      }
   }

   /**
    * Both save overloads write the same state under "storedData", so onRestoreInstanceState finds
    * it whichever path the system takes.
    */
   @Override
   public final void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
      super.onSaveInstanceState(outState, outPersistentState);
      outState.putParcelable("storedData", this.state);
   }

   @Override
   public final void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      outState.putParcelable("storedData", this.state);
   }

   @Override
   public final void onRestoreInstanceState(Bundle savedInstanceState) {
      super.onRestoreInstanceState(savedInstanceState);
      // The current state is replaced only when a non-null ExportRequest was stored.
      if (savedInstanceState.containsKey("storedData")) {
         ExportRequest stored = (ExportRequest)savedInstanceState.getParcelable("storedData");
         if (stored != null) {
            this.state = stored;
         }
      }

   }

   /**
    * Shows the view's parent only for non-blank text (0 is VISIBLE, 8 is GONE). Null is displayed
    * as an empty string and, like "   ", hides the parent.
    */
   public static void setTextOrHide(TextView view, String txt) {
      View parent = (View)view.getParent();
      view.setText(txt != null ? txt : "");
      parent.setVisibility(txt != null && !StringUtils.isBlank(txt) ? 0 : 8);
   }
}
