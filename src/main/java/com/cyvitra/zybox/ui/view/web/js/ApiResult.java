/*
 * Reply envelope serialized for the page: status code, message and optional payload.
 */
package com.cyvitra.zybox.ui.view.web.js;

public class ApiResult<T> {
  public int code;
  public String message;
  public T data;
}
