/*
 * Gathers many small roles into one class whose two untyped slots, owner and state, change meaning
 * with the constructor and kind. The byte-array constructor sets up ChaCha20-Poly1305: owner
 * becomes the engine that enciphers and deciphers, and state the engine whose first key block
 * gives the one-time Poly1305 key. sealInto, openAead and decryptChaCha share buildMacInput's
 * layout. Other constructors make it an action-mode callback over an item list or a checkable
 * folder list, a result-future holder, a directory pair, a reused range array or a receiver
 * registration. Most instance methods cast owner or state to their role's type, so a mismatched
 * role fails with ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MenuItem;

import androidx.recyclerview.widget.RecyclerView;

import com.miberen.northamerica.free.R;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.AEADBadTagException;

public abstract class ActionCallbackHolder implements ActionModeCallback {

    public final byte kind;

    public Object owner;
    public Object state;

    /**
     * Builds both engines from the same key: mode 1 into owner, mode 0 into state. Kind 12 uses
     * the FipsGuard check and createPrimitiveFor; every other kind uses FipsMode and
     * createPrimitive. Either way, nothing is built when the check fails.
     */
    public ActionCallbackHolder(byte[] key, byte kind) {
        this.kind = kind;
        switch (kind) {
            case 12:
                if (!FipsGuard.isCompatible(1)) {
                    CryptoHelper.throwSecurityException("Can not use ChaCha20Poly1305 in FIPS-mode.");
                    throw null;
                }
                owner = createPrimitiveFor(1, key);
                state = createPrimitiveFor(0, key);
                return;
            default:
                if (!FipsMode.allows(1)) {
                    CryptoHelper.throwSecurityException("Can not use ChaCha20Poly1305 in FIPS-mode.");
                    throw null;
                }
                owner = createPrimitive(1, key);
                state = createPrimitive(0, key);
                return;
        }
    }

    /**
     * Builds the Poly1305 input: zero-padded associated data, zero-padded ciphertext,
     * then both lengths as little-endian longs.
     */
    public static byte[] buildMacInput(byte[] associatedData, ByteBuffer ciphertext) {
        int paddedAadLength;
        // Rounds up to a multiple of 16; for example, 20 bytes of associated data give 20 + 16 - 4
        // = 32, while 32 stays 32.
        if (associatedData.length % 16 == 0) {
            paddedAadLength = associatedData.length;
        } else {
            paddedAadLength = associatedData.length + 16 - associatedData.length % 16;
        }

        int ciphertextLength = ciphertext.remaining();
        int ciphertextRemainder = ciphertextLength % 16;
        // Applies the same rounding to the ciphertext and then adds both padded parts. For
        // example, 40 ciphertext bytes pad to 48, so with 32 aad bytes macDataLength is 80, and
        // the lengths later land at offsets 80 and 88 of a 96-byte array.
        int macDataLength = (ciphertextRemainder == 0
                ? ciphertextLength
                : ciphertextLength + 16 - ciphertextRemainder) + paddedAadLength;

        // A fresh buffer is all zeros, and those zeros fill the padding gaps. The 16 extra bytes
        // hold the two unpadded lengths, written little-endian.
        ByteBuffer macInput = ByteBuffer.allocate(macDataLength + 16).order(ByteOrder.LITTLE_ENDIAN);
        macInput.put(associatedData);
        ((Buffer) macInput).position(paddedAadLength);
        // Copies from the ciphertext's position to its limit and moves that position to the limit,
        // so callers must rewind before reading the buffer again.
        macInput.put(ciphertext);
        ((Buffer) macInput).position(macDataLength);
        macInput.putLong(associatedData.length);
        macInput.putLong(ciphertextLength);

        return macInput.array();
    }

    /**
     * For the future-holding role: completes the owner future with a plain Exception carrying no
     * message.
     */
    public final void failWithException() {
        Exception exception = new Exception();
        ((ResultFuture) owner).setException(exception);
    }

    /**
     * Fails the future first, then logs only when the logging flag is set, so turning logging off
     * never changes the outcome.
     */
    public final void logError(String context, Throwable exception) {
        ((ResultFuture) owner).setException(exception);
        Flag flag = Flags2.loggingFlag;
        if ((Boolean) ConfigStore.instance.flags.get(flag)) {
            AdsRuntime.instance.logger.error(context, exception);
        }
    }

    /**
     * Wraps callback and failure in a DiscardTask and attaches it as a listener on the owner
     * future, run through the direct executor.
     */
    public final void postCallback(Outcome callback, Failure failure) {
        DiscardTask task = new DiscardTask(callback, failure, (byte) 7);
        ResultFuture future = (ResultFuture) owner;
        DirectExecutor executor = Executors2.DIRECT_EXECUTOR;
        future.addListener(new FutureListener(future, task, (byte) 0), executor);
    }

    /**
     * Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
     * registered, and that exception is ignored. owner is cleared either way, so a later
     * registerReceiver starts with no receiver.
     */
    public final void unregisterReceiverIfSet() {
        DispatchingReceiver receiver = (DispatchingReceiver) owner;
        if (receiver != null) {
            try {
                ((BackController) state).context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                // ignore
            }
            owner = null;
        }
    }

    /**
     * Expects ciphertext followed by a 16-byte tag between position and limit; for example, 50
     * remaining bytes are 34 of ciphertext and 16 of tag. Fewer than 16 bytes cannot hold the tag.
     * The tag is checked before anything is deciphered, and on return the buffer's limit stays 16
     * lower than on entry.
     */
    public final byte[] openAead(ByteBuffer ciphertext, byte[] nonce, byte[] associatedData)
            throws GeneralSecurityException {
        if (ciphertext.remaining() < 16) {
            CryptoHelper.throwSecurityException("ciphertext too short");
            return null;
        }

        int ciphertextPosition = ciphertext.position();
        byte[] tag = new byte[16];
        ((Buffer) ciphertext).position(ciphertext.limit() - 16);
        ciphertext.get(tag);
        ((Buffer) ciphertext).position(ciphertextPosition);
        ((Buffer) ciphertext).limit(ciphertext.limit() - 16);

        // A null aad is treated as empty, so it yields the same MAC as a zero-length array.
        if (associatedData == null) {
            associatedData = new byte[0];
        }

        try {
            // Only the first 32 bytes of block 0 from the state engine are used, as the Poly1305
            // key for this nonce.
            ByteBuffer keyStream = ((StreamEngine) this.state).keyBlock(0, nonce);
            byte[] macKey = new byte[32];
            keyStream.get(macKey);

            byte[] paddedAadAndCiphertext = buildMacInput(associatedData, ciphertext);

            byte[] computedTag = Factory.computeMac(macKey, paddedAadAndCiphertext);

            // MessageDigest.isEqual takes time that does not depend on where the arrays first
            // differ.
            boolean valid = MessageDigest.isEqual(computedTag, tag);
            if (!valid) {
                throw new GeneralSecurityException("invalid MAC");
            }
        } catch (GeneralSecurityException e) {
            // Any failure inside the check, including one from key-block or MAC computation,
            // reaches the caller as AEADBadTagException.
            throw new AEADBadTagException(e.toString());
        }

        ((Buffer) ciphertext).position(ciphertextPosition);

        // Reached only after the tag matched. The position was rewound because buildMacInput
        // consumed the ciphertext.
        StreamEngine engine = (StreamEngine) this.owner;
        engine.getClass();

        // The output is exactly the ciphertext length; the tag is excluded because the limit was
        // lowered.
        ByteBuffer output = ByteBuffer.allocate(ciphertext.remaining());
        engine.process(nonce, output, ciphertext);

        return output.array();
    }

    /**
     * owner must be the ItemListActivity, so only the activity-and-list constructor fits this
     * method. Ids come from onCreateActionMode, and unknown ids return false.
     */
    @Override
    public boolean onActionItemClicked(ActionMode2 mode, MenuItem item) {
        ItemListActivity activity = (ItemListActivity) owner;
        item.getClass();

        switch (item.getItemId()) {
            case 1:
                activity.setupViewModel();
                return true;

            // Only opens a confirmation dialog tagged action 2. For example, 2 folders and 5
            // tracks fill qst_delete_0 with the folder plural for 2 followed by formatCount(5) in
            // parentheses; with no folders, only the track count appears.
            case 2:
                Context context = activity.getApplicationContext();
                RouteViewModel viewModel = activity.getViewModel();
                HashSet folderSet = viewModel.selectedFolders;
                HashSet trackSet = viewModel.selectedTracks;

                BaseActionDialogFragment dialog = new BaseActionDialogFragment();
                Bundle args = PaintFactory.createBundle(2, "action");

                if (folderSet.size() == 0) {
                    args.putString("msg", context.getString(R.string.qst_delete_0,
                            viewModel.formatCount(trackSet.size())));
                } else {
                    Object[] folderArgs = new Object[1];
                    int trackCount = trackSet.size();
                    int folderCount = folderSet.size();
                    folderArgs[0] = context.getResources().getQuantityString(
                            R.plurals.folders,
                            folderCount,
                            new Object[]{folderCount}) + " (" +
                            viewModel.formatCount(trackCount) + ")";

                    String message = context.getString(R.string.qst_delete_0, folderArgs);
                    message.getClass(); // null check
                    args.putString("msg", message);
                }

                args.putString("bt.pos.txt", context.getString(R.string.delete));
                dialog.setArguments(args);
                ViewAnimations.showDialog(activity, dialog, "dialog");
                return true;

            case 3:
                String currentPath = activity.getViewModel().currentPath();
                currentPath.getClass(); // null check

                FolderSelectDialogFragment folderDialog = new FolderSelectDialogFragment();
                Bundle folderArgs = new Bundle();
                folderArgs.putLong("folderId", -1L);
                folderArgs.putString("title", activity.getString(R.string.select_a_folder));
                folderArgs.putString("base_path_name", currentPath);
                folderDialog.setArguments(folderArgs);
                ViewAnimations.showDialog(activity, folderDialog, "dialog");
                return true;

            // onPrepareActionMode shows this entry only for exactly one selected track, so the
            // first id is that track; an empty set does nothing.
            case 4:
                Long trackId = (Long) CollectionUtils.firstOrNull(activity.getViewModel().selectedTracks);
                if (trackId != null) {
                    activity.openTrackEditor(trackId.longValue());
                }
                return true;

            // If findItem finds no folder, the click is still consumed and no dialog opens.
            // Otherwise the rename dialog, tagged action 5, suggests the folder's current name.
            case 5:
                Long folderId = (Long) CollectionUtils.firstOrNull(activity.getViewModel().selectedFolders);
                if (folderId != null) {
                    long folderIdValue = folderId.longValue();
                    FolderItem folderItem = activity.getViewModel().findItem(folderIdValue);
                    if (folderItem != null) {
                        NameDialogFragment nameDialog = new NameDialogFragment();
                        Bundle nameArgs = PaintFactory.createBundle(5, "action");
                        nameArgs.putLongArray("itemIds", new long[]{folderItem.id});
                        nameArgs.putString("name.sug", folderItem.suggestedName);
                        nameArgs.putString("name.hint", activity.getString(R.string.name));
                        nameDialog.setArguments(nameArgs);
                        ViewAnimations.showDialog(activity, nameDialog, "dialog");
                    }
                }
                return true;

            case 10:
                activity.showExportDialog(true);
                return true;

            case 11:
                activity.showExportDialog(false);
                return true;

            default:
                return false;
        }
    }

    /**
     * Writes the ciphertext and then its 16-byte tag. For example, 30 plaintext bytes into 46
     * remaining bytes at position 0 put the ciphertext at 0 to 30 and the tag at 30 to 46. With
     * too little room it reports through ErrorReporter and writes nothing.
     */
    public final void sealInto(ByteBuffer ciphertext, byte[] nonce, byte[] plaintext, byte[] associatedData)
            throws GeneralSecurityException {
        if (ciphertext.remaining() < plaintext.length + 16) {
            ErrorReporter.report("Given ByteBuffer output is too small");
            return;
        }

        int ciphertextPosition = ciphertext.position();

        StreamEngine engine = (StreamEngine) this.owner;
        engine.getClass();

        if (ciphertext.remaining() < plaintext.length) {
            ErrorReporter.report("Given ByteBuffer output is too small");
        } else {
            // Enciphers first because the MAC covers the ciphertext. It then rewinds and hides the
            // last 16 bytes, so when the room is exactly plaintext plus 16, buildMacInput reads
            // just what was written.
            engine.process(nonce, ciphertext, ByteBuffer.wrap(plaintext));

            ((Buffer) ciphertext).position(ciphertextPosition);
            ((Buffer) ciphertext).limit(ciphertext.limit() - 16);

            if (associatedData == null) {
                associatedData = new byte[0];
            }

            ByteBuffer keyStream = ((StreamEngine) this.state).keyBlock(0, nonce);
            byte[] macKey = new byte[32];
            keyStream.get(macKey);

            byte[] paddedAadAndCiphertext = buildMacInput(associatedData, ciphertext);

            byte[] computedTag = Factory.computeMac(macKey, paddedAadAndCiphertext);

            ((Buffer) ciphertext).limit(ciphertext.limit() + 16);
            // buildMacInput left the position at the old limit minus 16, and the limit has been
            // raised back, so the tag lands right after the ciphertext.
            ciphertext.put(computedTag);
        }
    }

    /**
     * Items that are not SupportMenuItem pass through unchanged. Each other item gets one
     * MenuItemWrapper, built with owner as Context and cached in a map created in state on first
     * use, so the same item always yields the same wrapper.
     */
    public final MenuItem wrapMenuItem(MenuItem item) {
        if (!(item instanceof SupportMenuItem)) {
            return item;
        }

        SupportMenuItem supportItem = (SupportMenuItem) item;
        MapAccess mapAccess = (MapAccess) state;

        if (mapAccess == null) {
            mapAccess = new MapAccess(0);
            state = mapAccess;
        }

        MenuItem wrappedItem = (MenuItem) mapAccess.get(supportItem);
        if (wrappedItem == null) {
            wrappedItem = new MenuItemWrapper((Context) owner, supportItem);
            ((MapAccess) state).put(supportItem, wrappedItem);
        }

        return wrappedItem;
    }

    /**
     * For the kind 2 role: the key's storage chooses owner, the primary directory, or state, the
     * secondary one, as the base for the file.
     */
    public final File resolveFile(CacheKey4 key) {
        key.getClass();
        return key.getFile((File) (key.storage.isPrimary() ? owner : state));
    }

    /**
     * Kind 0 unchecks every row of the folder-list fragment in state and clears its actionMode.
     * Other kinds post a RefreshTask for the list's adapter, which must be an ItemAdapter, and
     * reload the activity's view model.
     */
    @Override
    public void onDestroyActionMode(ActionMode2 mode) {
        switch (kind) {
            default:
                RecyclerView recyclerView = (RecyclerView) state;
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                adapter.getClass();

                ItemAdapter itemAdapter = (ItemAdapter) adapter;
                recyclerView.post(new RefreshTask(itemAdapter, (byte) 12));
                ((ItemListActivity) owner).getViewModel().reload();
                return;
            case 0:
                break;
        }

        SelectableFolderListFragment fragment = (SelectableFolderListFragment) state;
        int count = fragment.getListView().getCount();

        for (int i = 0; i < count; i++) {
            fragment.getListView().setItemChecked(i, false);
        }

        fragment.actionMode = null;
    }

    /** Returns the shared two-element range, or null for a negative or empty range. */
    public final int[] getRange(int start, int end) {
        // For example, start 3 and end 7 fill the array with 3 and 7. Start 5 and end 5, or any
        // negative value, return null; start may exceed end.
        if (start >= 0 && end >= 0 && start != end) {
            // state is the int[2] from the kind 3 constructor. Each call overwrites it, so a
            // caller must copy the values if it keeps them past the next call.
            int[] range = (int[]) this.state;
            range[0] = start;
            range[1] = end;
            return range;
        }
        return null;
    }

    /**
     * Sort orders 0, 2, 6, 8, 10 and 12 fix the display order regardless of add order. A non-empty
     * getItems moves edit, edit name and one item per entry into a submenu with id 42.
     */
    @Override
    public boolean onCreateActionMode(ActionMode2 mode, AnchorInfo menu) {
        ((MenuItemRef) menu.add(0, 1, 0, R.string.show_on_map)).setShowAsAction(1);
        ((MenuItemRef) menu.add(0, 3, 2, R.string.move)).setShowAsAction(1);

        if (getItems().isEmpty()) {
            MenuItemRef editItem = (MenuItemRef) menu.add(0, 4, 6, R.string.edit);
            editItem.setShowAsAction(1);
            MenuItemRef editNameItem = (MenuItemRef) menu.add(0, 5, 0, R.string.edit_name);
            editNameItem.setShowAsAction(1);
        } else {
            AnchorInfo editSubMenu = (AnchorInfo) menu.addSubMenu(0, 42, 6, R.string.edit);

            editSubMenu.add(0, 4, 0, R.string.edit).setShowAsAction(1);
            editSubMenu.add(0, 5, 0, R.string.edit_name).setShowAsAction(1);

            for (MenuEntry item : (List<MenuEntry>) getItems()) {
                editSubMenu.add(0, item.id, 0, item.title).setShowAsAction(1);
            }
        }

        ((MenuItemRef) menu.add(0, 10, 8, R.string.export)).setShowAsAction(1);
        ((MenuItemRef) menu.add(0, 11, 10, R.string.share)).setShowAsAction(1);
        ((MenuItemRef) menu.add(0, 2, 12, R.string.delete)).setShowAsAction(1);

        return true;
    }

    /**
     * Loads the class named by the owner string once, from the other package's class loader, wraps
     * the instance through wrapCreator and caches the result in state. A missing package ends in
     * RemoteCreatorException. Only success is cached, so a call that threw is retried next time.
     */
    public final Object getRemoteCreator(Context context) throws RemoteCreatorException {
        Object creator = this.state;
        if (creator == null) {
            Checks.notNull(context);
            int version = ServicesInfo.version;
            Context remoteContext = null;
            try {
                remoteContext = context.createPackageContext("com.google.android.gms", 3);
            } catch (PackageManager.NameNotFoundException e) {
                // handled by the null check below
            }
            if (remoteContext == null) {
                throw new RemoteCreatorException("Could not get remote context.");
            }
            ClassLoader classLoader = remoteContext.getClassLoader();
            try {
                return this.state = wrapCreator((IBinder) classLoader.loadClass((String) owner).newInstance());
            } catch (ClassNotFoundException e) {
                throw new RemoteCreatorException("Could not load creator class.", e);
            } catch (InstantiationException e) {
                throw new RemoteCreatorException("Could not instantiate creator.", e);
            } catch (IllegalAccessException e) {
                throw new RemoteCreatorException("Could not access creator.", e);
            }
        }
        return creator;
    }

    /**
     * Entries for the edit submenu; they must be MenuEntry objects because onCreateActionMode
     * casts them.
     */
    public List getItems() {
        return ContextMode1.NAME_FLOW;
    }

    /**
     * Returns owner as text; a null owner ends in a failure from checkNotNull rather than a null
     * result.
     */
    public final String getText() {
        String result = (String) owner;
        if (result == null) {
            Objects2.checkNotNull("text");
            throw null;
        }
        return result;
    }

    /**
     * Kind 0 reads owner as a list of menu ids and enables each found item only when exactly one
     * row is checked. For example, two checked rows disable them all, and a null list returns
     * false. Other kinds show edit and edit name only for exactly one selected track or folder.
     */
    @Override
    public boolean onPrepareActionMode(ActionMode2 mode, AnchorInfo menu) {
        switch (kind) {
            default:
                ItemListActivity activity = (ItemListActivity) owner;

                RouteViewModel vm = activity.getViewModel();

                MenuItem trackItem = menu.findItem(4);
                if (trackItem != null) {
                    trackItem.setVisible(vm.selectedTracks.size() == 1);
                }

                MenuItem folderItem = menu.findItem(5);
                folderItem.setVisible(vm.selectedFolders.size() == 1);

                return true;

            case 0:
                List arr = (List) owner;
                if (arr == null) {
                    return false;
                }

                SelectableFolderListFragment fragment = (SelectableFolderListFragment) state;
                int checkedCount = fragment.getListView().getCheckedItemIds().length;

                for (Number number : (List<Number>) arr) {
                    int id = number.intValue();
                    MenuItem menuItem = menu.findItem(id);
                    if (menuItem != null) {
                        boolean enable = (checkedCount == 1);
                        menuItem.setEnabled(enable);
                    }
                }

                return true;
        }
    }

    /**
     * Drops any earlier registration first, so a holder keeps at most one receiver registered. An
     * empty filter leaves nothing registered. Otherwise a new DispatchingReceiver bound to this
     * holder is stored in owner and registered through the controller's context.
     */
    public final void registerReceiver() {
        unregisterReceiverIfSet();

        IntentFilter filter = createIntentFilter();
        if (filter.countActions() == 0) {
            return;
        }

        DispatchingReceiver receiver = (DispatchingReceiver) owner;
        if (receiver == null) {
            receiver = new DispatchingReceiver(this, (byte) 1);
            owner = receiver;
        }

        ((BackController) state).context.registerReceiver(receiver, filter);
    }

    /**
     * Checks the tag as openAead does, but builds the MAC input inline. It then deciphers block by
     * block itself. The nonce must match nonceLength, and that is checked after the tag.
     */
    public final byte[] decryptChaCha(ByteBuffer ciphertext, byte[] nonce, byte[] associatedData)
            throws GeneralSecurityException {
        if (ciphertext.remaining() < 16) {
            CryptoHelper.throwSecurityException("ciphertext too short");
            return null;
        }

        int ciphertextPosition = ciphertext.position();
        byte[] tag = new byte[16];
        ((Buffer) ciphertext).position(ciphertext.limit() - 16);
        ciphertext.get(tag);
        ((Buffer) ciphertext).position(ciphertextPosition);
        ((Buffer) ciphertext).limit(ciphertext.limit() - 16);

        int blockIndex = 0;
        if (associatedData == null) {
            associatedData = new byte[0];
        }

        try {
            ByteBuffer keyStream = ((StreamEngine) this.state).keyBlockAt(0, nonce);
            byte[] macKey = new byte[32];
            keyStream.get(macKey);

            int aadLength = associatedData.length;
            int aadRemainder = aadLength & 0xf;
            int paddedAadLength;
            if (aadRemainder == 0) {
                paddedAadLength = aadLength;
            } else {
                paddedAadLength = aadLength + 16 - aadRemainder;
            }

            int ciphertextLength = ciphertext.remaining();
            int ciphertextRemainder = ciphertextLength % 16;
            int macDataLength = (ciphertextRemainder == 0
                    ? ciphertextLength
                    : ciphertextLength + 16 - ciphertextRemainder) + paddedAadLength;
            ByteBuffer byteBuffer = ByteBuffer.allocate(macDataLength + 16).order(ByteOrder.LITTLE_ENDIAN);
            byteBuffer.put(associatedData);
            ((Buffer) byteBuffer).position(paddedAadLength);
            byteBuffer.put(ciphertext);
            ((Buffer) byteBuffer).position(macDataLength);
            byteBuffer.putLong(aadLength);
            byteBuffer.putLong(ciphertextLength);

            byte[] computedTag = ResourceUtils.computeMac(macKey, byteBuffer.array());

            boolean valid = MessageDigest.isEqual(computedTag, tag);
            if (!valid) {
                throw new GeneralSecurityException("invalid MAC");
            }
        } catch (GeneralSecurityException e) {
            throw new AEADBadTagException(e.toString());
        }

        ((Buffer) ciphertext).position(ciphertextPosition);
        StreamEngine streamEngine = (StreamEngine) this.owner;
        streamEngine.getClass();

        ByteBuffer output = ByteBuffer.allocate(ciphertext.remaining());
        if (nonce.length != streamEngine.nonceLength()) {
            int nonceLength = streamEngine.nonceLength();
            throw new GeneralSecurityException(Messages.withValue(nonceLength, "The nonce length (in bytes) must be "));
        }

        int ctLength = ciphertext.remaining();
        // blockCount + 1 passes cover the data, and the last pass takes the remainder. For
        // example, 150 bytes give 64, 64 and 22, and 128 bytes give 64, 64 and an empty last pass.
        int blockCount = ctLength / 64;
        for (; blockIndex < blockCount + 1; blockIndex++) {
            // The block counter starts at 1 when the engine's get flag is set and at 0 otherwise,
            // then rises by one per pass.
            ByteBuffer keyBlockData = streamEngine.keyBlockAt((streamEngine.get ? 1 : 0) + blockIndex, nonce);
            if (blockIndex == blockCount) {
                ComposeStates.xorKeystream(output, ciphertext, keyBlockData, ctLength % 64);
            } else {
                ComposeStates.xorKeystream(output, ciphertext, keyBlockData, 64);
            }
        }

        return output.array();
    }

    public ActionCallbackHolder(Object owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    public ActionCallbackHolder(Object state, Object owner, byte kind) {
        this.kind = kind;
        this.state = state;
        this.owner = owner;
    }

    /**
     * Kind 3 makes the reused int[2] for getRange. Kind 10 makes a ResultFuture as owner and an
     * AtomicInteger at 0 as state, and attaches a Logger2 for this holder to the future. Other
     * kinds leave both slots null.
     */
    public ActionCallbackHolder(byte kind) {
        this.kind = kind;

        switch (kind) {
            case 3:
                this.state = new int[2];
                return;
            case 10: {
                ResultFuture future = new ResultFuture();
                this.owner = future;
                this.state = new AtomicInteger(0);
                Logger2 logger = new Logger2(this, (byte) 1);
                DirectExecutor executor = Executors2.DIRECT_EXECUTOR;
                future.addListener(new FutureListener(future, logger, (byte) 0), executor);
                return;
            }
            default:
                return;
        }
    }

    public ActionCallbackHolder(ItemListActivity activity, RecyclerView recyclerView) {
        this.kind = 6;
        this.owner = activity;
        this.state = recyclerView;
    }

    /**
     * primaryDir must be non-null, while secondaryDir is stored without a check.
     */
    public ActionCallbackHolder(File primaryDir, File secondaryDir) {
        this.kind = 2;
        primaryDir.getClass();
        this.owner = primaryDir;
        this.state = secondaryDir;
    }

    public ActionCallbackHolder(BackController controller) {
        this.kind = 5;
        this.state = controller;
    }

    /**
     * Called by registerReceiver; a filter with no actions skips registration.
     */
    public abstract IntentFilter createIntentFilter();

    public abstract int[] getNonceLengths(int offset);

    public abstract int getIvSize();

    public abstract Object wrapCreator(IBinder binder);

    public abstract StreamEngine createPrimitive(int mode, byte[] key);

    public abstract void perform();

    public abstract int[] getPrecedingRange(int offset);

    public abstract StreamEngine createPrimitiveFor(int mode, byte[] key);
}
