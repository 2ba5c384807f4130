package com.galvino.hardhittercharge.util;

import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.galvino.hardhittercharge.base.BaseApplication;

import java.io.File;

public class FileUriUtil
{

	/**
	 * 创建不同版本的Uri
	 * @param file           file
	 * @return      Uri
	 */
	public static Uri getFileUri( File file )
	{
		Uri photoURI;
		if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M )
		{
			// FileProvider throws IllegalArgumentException when no provider registered under the
			// busCharge authority covers this file's path.
			photoURI = FileProvider.getUriForFile(BaseApplication.instance, "busCharge", file);
		}
		else
		{
			photoURI = Uri.fromFile(file);
		}

		return photoURI;
	}
}
