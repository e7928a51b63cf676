/*
 * Stream parser that converts the text it reads into an instance of the class given at
 * construction, using JsonUtil.
 */
package com.baidu.android.json;

public class JsonObjectReader extends StreamParser
{
  private Class<?> type;
  
  public JsonObjectReader(Class<?> type) {
    this.type = type;
  }
  
  @Override
  public Object parse(String jsonObj)
  {
    return JsonUtil.fromJson(jsonObj, this.type);
  }
}
