/*
 * Converts a Retrofit response body into T in two passes. The whole body is read as text and
 * parsed as a Result whose result field is untyped, and the code then picks the outcome. Code 200
 * converts the result field to the target type, code -1 converts the raw text, and any other code
 * throws ApiException. Reading the body with string() consumes it, so the raw text kept on the
 * Result is the only copy afterwards.
 */
package com.valvorio.netlibrary.net.retrofit.converter;

import android.util.Log;

import com.google.gson.Gson;
import com.valvorio.netlibrary.net.exception.ApiException;
import com.valvorio.netlibrary.net.retrofit.Result;
import com.valvorio.netlibrary.net.utils.Utils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class ApiResponseConverter<T> implements Converter<ResponseBody, T> {
    private static final String TAG = "ApiResponseConverter";
    private final Gson gson;
    private final Type type;

    public ApiResponseConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }


    @Override
    public T convert(ResponseBody value) throws IOException {
        String response = value.string();
        Log.e(TAG, response);
        //TODO 这里的response 就是返回所有的东西了，如果失败和成功格式不一致，
        //因为api不一样解析Bean不同，暂时没处理
        Type responseType = Utils.getParameterized(null, Result.class, Object.class);
        Result<Object> result = gson.fromJson(response, responseType);
        // The raw text is kept for the code -1 branch and is carried into ApiException.
        result.setJson(response);
        return dealResult(result);
    }

    private T dealResult(Result<Object> result) throws IOException {

        if (result.getCode() == 200) {
            return gson.fromJson(gson.toJson(result.getResult()), type);
        } else if (result.getCode() == -1) {
            // For code -1 the raw response text stored by setJson is converted instead of the
            // result field; a String caller gets that text itself.
            return type == String.class ? (T) result.getJson() : gson.fromJson(result.getJson(), type);
        }else {
            // BaseObserver reads these four values back to build onApiError's errno, message and
            // typed data.
            throw new ApiException(result.getCode(), result.getMessage(),result.getJson(),result.getResult());
        }
    }
}
