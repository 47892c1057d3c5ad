package unnamed;

import android.os.Bundle;

public interface TextInputResultListener {
    void onRequestPermissionsResult(int requestCode, String[] permissions, Bundle results);
}
