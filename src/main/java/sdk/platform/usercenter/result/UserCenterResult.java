/*
 * Mutable pair of a data string and an integer code, set directly or through the constructor.
 */
package sdk.platform.usercenter.result;

public class UserCenterResult {
    public String data;
    public int code;

    public UserCenterResult() {
    }

    public UserCenterResult(String data, int code) {
        this.data = data;
        this.code = code;
    }
}
