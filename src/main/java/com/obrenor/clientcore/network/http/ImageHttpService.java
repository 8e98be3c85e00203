/*
 * Declares Retrofit calls for image attachments. Each call targets a URL passed per call through
 * @Url, which Retrofit resolves against the base URL; an absolute URL replaces the base URL. Both
 * calls take the authorization, trace-id and user-agent headers as arguments. The upload sends a
 * multipart POST of four parts and decodes the reply into an ImageRepresentation, while the delete
 * returns no body.
 */
package com.obrenor.clientcore.network.http;

import com.obrenor.clientcore.model.events.image.ImageRepresentation;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface ImageHttpService {
    // deleting image attachment
    @DELETE
    Call<Void> deleteAttachment(@Url String url,
                                @Header("Authorization") String authStr,
                                @Header("X-Nexmo-Trace-Id") String traceId,
                                @Header("User-Agent") String userAgent);

    // uploading image attachment
    @Multipart
    @POST
    Call<ImageRepresentation> uploadAttachment(@Url String url,
                                               @Header("Authorization") String authStr,
                                               @Header("X-Nexmo-Trace-Id") String traceId,
                                               @Header("User-Agent") String userAgent,
                                               @Part MultipartBody.Part image_type,
                                               @Part MultipartBody.Part image_preview_url,
                                               @Part MultipartBody.Part image_url,
                                               @Part MultipartBody.Part image);

}
