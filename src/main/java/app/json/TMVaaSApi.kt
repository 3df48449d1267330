/*
 * Declares the Retrofit endpoints for room configuration, signed URLs, attachment info and
 * feedback; every call takes a room or class id, a user id and a key as path segments.
 */
package app.json

import com.jalvetor.tmvaas.data.GenerateSignedUrlParams
import com.jalvetor.tmvaas.data.GenerateSignedUrlWrapper
import com.jalvetor.tmvaas.data.RoomConfiguration
import com.jalvetor.tmvaas.data.RoomInfoWrapper
import com.jalvetor.tmvaas.data.SubmitFeedbackParam
import com.jalvetor.tmvaas.data.UpdateAttachmentInfoParams
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface TMVaaSApi {

  @GET("roominfo/{class_id}/{user_id}/{hotkey}")
  fun getRoomInfo(@Path("class_id") classId: String, @Path("user_id") userId: String, @Path("hotkey") authKey: String): Call<RoomInfoWrapper>

  /**
   * Uses the same path as getRoomInfo; the new RoomConfiguration travels in the request body and
   * the updated room info comes back.
   */
  @PUT("roominfo/{class_id}/{user_id}/{hotkey}")
  fun updateRoomInfo(@Path("class_id") classId: String, @Path("user_id") userId: String, @Path("hotkey") authKey: String, @Body roomInfo: RoomConfiguration): Call<RoomInfoWrapper>

  /**
   * The leading slash makes Retrofit resolve this path from the host root, ignoring any path part
   * of the base URL, unlike the relative roominfo and feedback paths.
   */
  @POST("/generate-signed-url/{room_id}/{user_id}/{auth_key}")
  fun generateSignedUrl(@Path("room_id") roomId: String, @Path("user_id") userId: String, @Path("auth_key") authKey: String, @Body jsonObj: GenerateSignedUrlParams): Call<GenerateSignedUrlWrapper>

  /**
   * Returns a raw ResponseBody, so the caller reads and closes it itself.
   */
  @POST("/update-attachment-info/{room_id}/{user_id}/{auth_key}")
  fun updateAttachmentInfo(@Path("room_id") roomId: String, @Path("user_id") userId: String, @Path("auth_key") authKey: String, @Body jsonObj: UpdateAttachmentInfoParams): Call<ResponseBody>

  /**
   * The path segment is named auth_token here, but it receives the same authKey value that the
   * other calls pass.
   */
  @POST("feedback/{room_id}/{user_id}/{auth_token}")
  fun submitFeedback(@Path("room_id") roomId: String, @Path("user_id") userId: String, @Path("auth_token") authKey: String, @Body jsonObj: SubmitFeedbackParam): Call<ResponseBody>
}
