package com.ixtevo.android.logger.model;

import com.ixtevo.android.models.common.Common;

import java.io.File;

/**
 * uploadedFile is not parsed from the server reply; MultipartRequest.deliverResponse sets it after
 * parsing.
 */
public class LogApiResponse extends Common {
    //This is the local reference to the uploaded file.
    //Will be used to delete the file on successful upload
    public File uploadedFile;
}
