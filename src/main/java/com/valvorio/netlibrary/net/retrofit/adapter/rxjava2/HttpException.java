/*
 * Deprecated subclass that only forwards the Retrofit response to the library's own HttpException
 * constructor.
 */
package com.valvorio.netlibrary.net.retrofit.adapter.rxjava2;

import retrofit2.Response;

/**
 * 已废弃，请用{@link com.valvorio.netlibrary.net.retrofit.HttpException}
 */
@Deprecated
public final class HttpException extends com.valvorio.netlibrary.net.retrofit.HttpException {
  public HttpException(Response<?> response) {
    super(response);
  }
}
