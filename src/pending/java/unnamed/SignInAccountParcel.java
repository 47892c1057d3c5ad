/*
 * Parcelable holding a version, an Account, a session code and a GoogleSignInAccount.
 * writeToParcel writes them as a framed object with fields numbered 1 to 4. CREATOR is a
 * ParcelCreator built with the byte 18.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class SignInAccountParcel extends AbstractParcelable {
    public static final Parcelable.Creator<SignInAccountParcel> CREATOR = new ParcelCreator((byte) 18);
    public final int sessionCode;
    public final Account account;
    public final int version;
    public final GoogleSignInAccount signInAccount;

    public SignInAccountParcel(int version, Account account, int sessionCode, GoogleSignInAccount signInAccount) {
        this.version = version;
        this.account = account;
        this.sessionCode = sessionCode;
        this.signInAccount = signInAccount;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The start position from beginObject is kept so that endObject can close this same
        // object.
        int start = MetadataParser.beginObject(parcel, 20293);
        // Int fields get a header with field number and size 4, followed by the raw int, while
        // Parcelable fields are written through writeParcelable.
        MetadataParser.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.version);
        MetadataParser.writeParcelable(parcel, 2, this.account, i);
        MetadataParser.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.sessionCode);
        MetadataParser.writeParcelable(parcel, 4, this.signInAccount, i);
        MetadataParser.endObject(parcel, start);
    }
}
