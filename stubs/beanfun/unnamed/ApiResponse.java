// Stand-in for a part of the beanfun (Dorlelio) login SDK that the repo lacks, written from the
// callers in unnamed/ and tw/dorlelio/. Sign-in is not rebuilt; this piece only lets that code run.
package unnamed;

public class ApiResponse<T> {
    public final T data;
    public final ApiErrorType errorType;
    public final ApiError error;

    private ApiResponse(T data, ApiErrorType errorType, ApiError error) {
        this.data = data;
        this.errorType = errorType;
        this.error = error;
    }

    public static <T> ApiResponse<T> success(T data) {
        return new ApiResponse<>(data, null, null);
    }

    public static <T> ApiResponse<T> failure(ApiErrorType errorType, ApiError error) {
        return new ApiResponse<>(null, errorType, error);
    }

    public boolean isSuccess() {
        return errorType == null;
    }

    @Override
    public String toString() {
        return isSuccess() ? "ApiResponse{data=" + data + "}"
                : "ApiResponse{errorType=" + errorType + ", error=" + error + "}";
    }
}
