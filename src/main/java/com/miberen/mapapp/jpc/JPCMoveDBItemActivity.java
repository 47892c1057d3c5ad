package com.miberen.mapapp.jpc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.miberen.northamerica.free.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import unnamed.ActivityComposeHost;
import unnamed.ActivityEnhancer;
import unnamed.BundleBuilder;
import unnamed.ComposableContent;
import unnamed.FolderItem;
import unnamed.MaterialBridges;
import unnamed.MoveDBItemViewModel;
import unnamed.MoveItemContent;
import unnamed.Sender;
import unnamed.ShapeDatabase;
import unnamed.ViewModelClassRef;
import unnamed.ViewModelSupplier;

/**
 * The move screen (the shape list's selection menu, Move: ShapeListAction2 kind 3), a class the
 * first commit names and holds nowhere, written from its callers (MoveItemContent,
 * MoveScreenContent, JPCMoveDBItemActions, TaskRunner kind 7): the intent's "dbItemType" (10:
 * shapes), the ids of the items to move ("") and the name of their type ("dbItemTypeName", the
 * bar's title); the first commit's content (MoveItemContent kind 0) shows the folders to choose
 * from, and Move puts the items into the opened one.
 */
public final class JPCMoveDBItemActivity extends ComponentActivity {
    public static final int DEFAULT_FLAG = 0;
    public static final int INITIAL_VALUE = 0;

    /** Runs the close after a move (JPCMoveDBItemActions mode 0). */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final BundleBuilder viewModel = new BundleBuilder(ViewModelClassRef.factory.kotlinClassOf(MoveDBItemViewModel.class),
            new ViewModelSupplier(this, (byte) 1),
            new ViewModelSupplier(this, (byte) 0),
            new ViewModelSupplier(this, (byte) 2));

    public final MoveDBItemViewModel getViewModel() {
        return (MoveDBItemViewModel) this.viewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityEnhancer.enhance(this);
        super.onCreate(savedInstanceState);
        MoveDBItemViewModel viewModel = getViewModel();
        Intent intent = getIntent();
        viewModel.timestamps = intent.getLongArrayExtra("");
        String typeName = intent.getStringExtra("dbItemTypeName");
        viewModel.title.setValue(typeName != null ? typeName : "");
        if (intent.getIntExtra("dbItemType", -1) == 10) {
            viewModel.groupStore = (ShapeDatabase) ShapeDatabase.instance.getInstance(this);
            viewModel.countPluralRes = R.plurals.shapes;
        }
        viewModel.launchTargetJob();
        viewModel.updateChangedState();
        ActivityComposeHost.setContent(this, new ComposableContent(-1350208651, true, new MoveItemContent(this, (byte) 0)));
    }

    /** The row above the folders: the opened folder, where the items go (the type's name at the top level). */
    public final void showItemRow(int i, Composer composer) {
        composer = composer.startRestartGroup(-1172542839);
        int dirty = i | (composer.changedInstance(this) ? 4 : 2);
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            FolderItem folder = getViewModel().selectedItem.getValue();
            String name = folder != null ? folder.name : getViewModel().title.getValue();
            Function2 headline = (Function2) ComposableLambdaKt.rememberComposableLambda(-2002437210, true, (Function2) (c, changed) -> {
                Sender.text(name, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, (Composer) c, 0, 0, 262142);
                return Unit.INSTANCE;
            }, composer, 54);
            MaterialBridges.listItem(headline, null, null, null, null, null, null, composer, 6, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            updateScope.updateScope(new MoveItemContent(this, i));
        }
    }
}
