/*
 * A base Retrofit callback that unwraps a Wrapper response body and passes its obj to the
 * subclass's onSuccess. Transport failures and empty bodies show a message through ViewUtils
 * instead. A Wrapper whose status is false shows its msg and stops there.
 */
package com.jalvetor.tmvaas.data.webManager

import android.util.Log
import android.view.View
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.room.ViewUtils

abstract class MyCallback<T, M>(val view: View?=null) : Callback<T> {

    private val TAG = "SDK_WebManager"

    override fun onFailure(call: Call<T>, t: Throwable) {
        Log.d(TAG, "onFailure: ")
        t.message?.let { Log.e("WebService", it) }
        Log.d(TAG, "onFailure: ", t)
        // Every throwable, whatever its cause, shows this same message.
        ViewUtils.showMessage("Internet Issue")

    }

    override fun onResponse(call: Call<T>, res: Response<T>) {
        Log.d(TAG, "onResponse: " + "code: " + res.code() + " ")

        if (res.body() == null) {
            ViewUtils.showMessage("Error in Response")
        } else {
            var dataObj: M? = null
            val item: Wrapper<M>? = try {
                // Generics are erased at runtime, so this cast checks only that the body is a
                // Wrapper; any other body type yields null.
                res.body() as Wrapper<M>
            } catch (e: Exception) {
                null
            }
            Log.d(TAG, "onResponse: $item")
            if (item != null) {
                if (!item.status) {
                    Log.d("TMVaasBuilder", "onResponse: status")
                    item.msg?.let {
                        ViewUtils.showMessage(it)
                    }
                    return
                } else {
                    Log.d("TMVaasBuilder", "onResponse: ")
                    dataObj = item.obj
                }
            }else if(res.code() != 200){
                return
            }
            onSuccess(dataObj as M)
        }
    }

    abstract fun onSuccess(res: M)

}
