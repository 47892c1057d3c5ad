package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * Live data holding a status with a start value; {@link #publish} may be called from any thread.
 */
public class StatusLiveData extends MutableLiveData {
    public StatusLiveData(Object value) {
        super(value);
    }

    public void publish(Object value) {
        postValue(value);
    }
}
