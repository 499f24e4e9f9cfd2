package com.lantetix.dxp.common.utils;

import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

public class ResponseEntityUtil {


	/**
	 * Wraps the bytes in a response that downloads them as a PDF attachment.
	 * @param bytes the PDF content
	 * @param fileName the file name without extension
	 * @return the response entity
	 */	
	public static ResponseEntity<byte[]> getAsPdfFile(byte[] bytes, String fileName) {
		return ResponseEntity.ok().header(HttpHeaders.CONTENT_TYPE, MediaType.APPLICATION_PDF_VALUE)
				.header(HttpHeaders.CONTENT_DISPOSITION, "attachment; filename=\"" + fileName + ".pdf\"")
				.contentLength(bytes == null ? 0 : bytes.length)
				.body(bytes);
	}
	
}
