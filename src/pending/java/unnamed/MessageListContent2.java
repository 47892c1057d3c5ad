package unnamed;

import com.miberen.mapapp.messages.MessageListActivity;

/**
 * One class serves several composable bodies, and id picks the body. The four-argument constructor
 * always sets id 1, while the other takes the id explicitly.
 */
public final class MessageListContent2 implements TriFunction {
    public final byte id;
    public final MessageListActivity activity;
    public final ScopeHandle scope;
    public final RefreshState refreshState;
    public final HostState hostState;

    public MessageListContent2(RefreshState refreshState, MessageListActivity activity, ScopeHandle scope, HostState hostState) {
        id = 1;
        this.refreshState = refreshState;
        this.activity = activity;
        this.scope = scope;
        this.hostState = hostState;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        byte id = this.id;
        EmptyValue empty = ComposerConstants.EMPTY;
        UnitValue unit = UnitValue.INSTANCE;
        switch (id) {
            case 0:
                {
                    UiComposer composer = (UiComposer) o1;
                    int changed = (Integer) o2;
                    // Bit 0 and the 0x11 mask decide whether the body may be skipped. When it is
                    // skipped, the composer must jump to the group end to keep groups balanced.
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        MessageListActivity activity = this.activity;
                        MessageStateList messages = activity.getViewModel().messages;
                        if (messages.isEmpty()) {
                            // Each branch opens a group with its own key, so switching between the
                            // empty state and the list replaces slots rather than reusing them.
                            composer.startGroup(-1234347319);
                            EmptyStates.messagesEmpty((Boolean) activity.getViewModel().loading.getValue(), composer, 0);
                            composer.endGroup(false);
                        } else {
                            composer.startGroup(390038752);
                            LayoutModifier modifier = Modifiers.fillMaxSize;
                            // The remembered lambda is rebuilt when any captured value changed or
                            // nothing was stored yet. A newly captured value needs a matching
                            // changed check here.
                            boolean invalid = composer.changed(messages) | composer.changedInstance(activity);
                            ScopeHandle scope = this.scope;
                            invalid = invalid | composer.changedInstance(scope);
                            RefreshState refreshState = this.refreshState;
                            invalid = invalid | composer.changed(refreshState);
                            HostState hostState = this.hostState;
                            invalid = invalid | composer.changed(hostState);
                            Object listContent = composer.rememberedValue();
                            if (invalid || listContent == empty) {
                                MessageListItems items = new MessageListItems(messages, activity, scope, refreshState, hostState, (byte) 3);
                                composer.updateRememberedValue(items);
                                listContent = items;
                            }
                            ShapeListDropdown.lazyColumn(6, 510, null, null, null, null, (Function) listContent, composer, null, modifier, null, false);
                            composer.endGroup(false);
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 1:
                {
                    ContentPadding padding = (ContentPadding) o;
                    UiComposer composer = (UiComposer) o1;
                    int changed = (Integer) o2;
                    // If the caller left the padding bits (mask 6) clear, they are computed here:
                    // 4 for changed, 2 for unchanged.
                    if ((changed & 6) == 0) {
                        changed |= composer.changed(padding) ? 4 : 2;
                    }
                    // 0x13 includes the padding bits, e.g. changed 0x12 gives 18 and allows a
                    // skip, while 0x14 forces execution.
                    if (composer.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
                        UiModifier modifier = PaddingModifiers.padding(ModifierRoot.INSTANCE, padding);
                        RefreshState refreshState = this.refreshState;
                        MessageListActivity activity = this.activity;
                        RefreshContainer.render(refreshState.isRefreshing(), refreshState.getOnRefresh(),
                                ComposableLambdas.remember(490882480, new MessageListContent2(activity, this.scope, refreshState, this.hostState, (byte) 2), composer),
                                ComposableLambdas.remember(1713485105, new MessageListActions(activity, (byte) 0), composer),
                                modifier, composer, 3456, 224);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 2:
                {
                    TopBarScope topBarScope = (TopBarScope) o;
                    UiComposer composer = (UiComposer) o1;
                    int changed = (Integer) o2;
                    TopBar.render(topBarScope, null, null, null, null,
                            ComposableLambdas.remember(-751982696, new MessageListContent2(this.activity, this.scope, this.refreshState, this.hostState, (byte) 4), composer),
                            composer, changed & 0xe | 0x180000);
                    return unit;
                }
            case 3:
                {
                    UiComposer composer = (UiComposer) o1;
                    int changed = (Integer) o2;
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        MessageListActivity activity = this.activity;
                        MessageItem message = (MessageItem) activity.getViewModel().selectedMessage.getValue();
                        // Without a selected message an empty group still runs, so both branches
                        // emit one group.
                        if (message != null) {
                            composer.startGroup(1468951416);
                            boolean invalid = composer.changedInstance(activity) | composer.changedInstance(message);
                            ScopeHandle scope = this.scope;
                            invalid = invalid | composer.changedInstance(scope);
                            RefreshState refreshState = this.refreshState;
                            invalid = invalid | composer.changed(refreshState);
                            Object onClick = composer.rememberedValue();
                            if (invalid || onClick == empty) {
                                MessageActionHandler handler = new MessageActionHandler(activity, message, scope, refreshState, this.hostState, (byte) 1);
                                composer.updateRememberedValue(handler);
                                onClick = handler;
                            }
                            IconButtons.iconButton((Action) onClick, null, false, null, null, IconContents.actionIcon, composer, 1572864, 62);
                            composer.endGroup(false);
                        } else {
                            composer.startGroup(1462548242);
                            composer.endGroup(false);
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    UiComposer composer = (UiComposer) o1;
                    // Any id other than 0 to 3 renders the screen content.
                    this.activity.screenContent(this.scope, this.refreshState, this.hostState, composer, 384);
                    return unit;
                }
        }
    }

    public MessageListContent2(MessageListActivity activity, ScopeHandle scope, RefreshState refreshState, HostState hostState, byte id) {
        this.id = id;
        this.activity = activity;
        this.scope = scope;
        this.refreshState = refreshState;
        this.hostState = hostState;
    }
}
