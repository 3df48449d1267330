/*
 * Fixes Wrapper's payload type to GenerateSignedUrl, passing status, message and object through
 * unchanged.
 */
package com.jalvetor.tmvaas.data

import com.jalvetor.tmvaas.data.webManager.Wrapper

class GenerateSignedUrlWrapper(status: Boolean, msg: String?, obj: GenerateSignedUrl?): Wrapper<GenerateSignedUrl>(status, msg, obj)
