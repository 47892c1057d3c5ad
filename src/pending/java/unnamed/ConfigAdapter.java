/*
 * Forwards config events to a PlayerHost as messages. Start and stop events send fixed messages.
 * Each value event becomes a JsonPlugin2, which is sent inside a CompletionTask tagged with the
 * key and name taken from the ConfigSource at construction.
 */
package unnamed;

public final class ConfigAdapter implements EventListener {

    public final CallbackListener lastValue;
    public final String key;
    public final PlayerHost source;
    public final String name;

    @Override
    public final void onValue(CallbackListener remoteConfigInfo) {
        // A listener captured from the ConfigSource always takes precedence over the value passed
        // in.
        CallbackListener remoteConfigInfo2 = lastValue;
        if (remoteConfigInfo2 != null) {
            remoteConfigInfo = remoteConfigInfo2;
        }

        // If both are null, the text defaults to "" and the level to 1.
        String str = "";

        int i = 1;

        if (remoteConfigInfo != null) {
            int i2 = remoteConfigInfo.level;

            str = remoteConfigInfo.text;

            i = i2;
        }

        JsonPlugin2 jsonPlugin2 = new JsonPlugin2(str, i);


        AbstractPlayer abstractPlayer = this.source;
        abstractPlayer.getClass();
        abstractPlayer.send(new CompletionTask(jsonPlugin2, this.key, name, (byte) 0));
    }


    @Override
    public final void onStart() {
        ByteMessage pending = new ByteMessage((byte) 12);


        source.send(pending);
    }

    @Override
    public final void onStop() {
        StopMessage stop = new StopMessage((byte) 12);

        source.send(stop);
    }

    public ConfigAdapter(PlayerHost host, ConfigSource configSource) {
        this.source = host;
        this.lastValue = configSource.listener;
        this.key = configSource.key;
        this.name = configSource.name;
    }


}
