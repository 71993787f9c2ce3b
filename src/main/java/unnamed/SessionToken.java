package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.UUID;

public class SessionToken implements Parcelable {

  public final List<String> scopes;
  public final String id;
  public final String nonce;
  public final String nonceHash;

  public static final Creator<SessionToken> CREATOR = new Creator() {
    @Override
    public SessionToken createFromParcel(Parcel in) {
      return new SessionToken(in);
    }

    @Override
    public SessionToken[] newArray(int size) {
      return new SessionToken[size];
    }
  };

  /**
   * Fields are read in the same order writeToParcel writes them, so changing one order without the
   * other misreads the parcel.
   */
  public SessionToken(Parcel in) {
    this.scopes = in.createStringArrayList();
    this.id = in.readString();
    this.nonce = in.readString();
    this.nonceHash = in.readString();
  }

  public SessionToken(Builder builder) {
    this.scopes = Builder.getScopes(builder);
    this.id = Builder.getId(builder);
    this.nonce = Builder.getNonce(builder);
    this.nonceHash = Builder.getNonceHash(builder);
  }

  /**
   * Describe the kinds of special objects contained in this Parcelable's
   * marshaled representation.
   *
   * @return a bitmask indicating the set of special object types marshaled
   * by this Parcelable object instance.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Flatten this object in to a Parcel.
   *
   * @param dest  The Parcel in which the object should be written.
   * @param flags Additional flags about how the object should be written.
   *              May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeStringList(this.scopes);
    dest.writeString(this.id);
    dest.writeString(this.nonce);
    dest.writeString(this.nonceHash);
  }

  public static final class Builder {
    /**
     * The id and the nonce come from separate random UUIDs.
     */
    public final String id = UUID.randomUUID().toString();
    public final String nonce = generateNonce();
    /**
     * Field initializers run in declaration order, so nonce must be declared above this line or
     * hashNonce would receive null.
     */
    public final String nonceHash = hashNonce(nonce);

    public List<String> scopes;

    public static List getScopes(Builder builder) {
      return builder.scopes;
    }

    public static String getId(Builder builder) {
      return builder.id;
    }

    public static String getNonce(Builder builder) {
      return builder.nonce;
    }

    public static String getNonceHash(Builder builder) {
      return builder.nonceHash;
    }

    public final String generateNonce() {
      // A 36-character UUID string gives 36 bytes, which encode to 48 characters with no padding
      // or line breaks.
      String value = UUID.randomUUID().toString();
      try {
        return Base64.encodeToString(value.getBytes("UTF-8"), Base64.URL_SAFE | Base64.NO_WRAP);
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
        return "";
      }
    }

    public final String hashNonce(String nonce) {
      try {
        // Both caught failures fall through to returning an empty string instead of throwing.
        return Base64.encodeToString(Digests.hash(nonce).getBytes("UTF-8"), Base64.URL_SAFE | Base64.NO_WRAP);
      } catch (NoSuchAlgorithmException e) {
        e.printStackTrace();
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }

      return "";
    }
  }
}
