// Stand-in for a part of the beanfun (Dorlelio) login SDK that the repo lacks, written from the
// callers in unnamed/ and tw/dorlelio/. Sign-in is not rebuilt; this piece only lets that code run.
package unnamed;

public class ApiError {
    public final int code;
    public final String message;

    public ApiError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static String messageOf(Throwable throwable) {
        String message = throwable.getMessage();
        return message != null ? message : throwable.getClass().getName();
    }

    @Override
    public String toString() {
        return "ApiError{code=" + code + ", message=" + message + "}";
    }
}
