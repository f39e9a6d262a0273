package org.objectweb.telosys.upload;

import java.io.IOException;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.io.FilenameUtils;

/**
 * Multipart request parser ( the parsing is done by "commons-fileupload" ) <br>
 * Gives the parts of the request one by one 
 *  
 */
class MultipartParser {

	private Iterator _items = null ;

	/**
	 * Constructor : parses the request
	 * @param request the multipart request
	 * @param maxPostSize the maximum size of the request ( in bytes ) 
	 * @throws IOException if the request cannot be parsed ( or if its size is over the maximum size )
	 */
	MultipartParser( HttpServletRequest request, long maxPostSize ) throws IOException {
		ServletFileUpload upload = new ServletFileUpload( new DiskFileItemFactory() );
		upload.setSizeMax( maxPostSize );
		try {
			_items = upload.parseRequest( request ).iterator();
		} catch ( FileUploadException e ) {
			throw new IOException( e.getMessage(), e );
		}
	}

	/**
	 * Returns the next part of the request, or null after the last part <br>
	 * ( a file input left empty is not returned )
	 * @return
	 */
	Part readNextPart() {
		while ( _items.hasNext() ) {
			FileItem item = (FileItem) _items.next();
			Part part = null ;
			if ( item.isFormField() ) {
				part = new Part( item.getFieldName(), item.getString() );
			}
			else if ( item.getName() != null && item.getName().length() > 0 ) {
				part = new Part( item.getFieldName(), item.getContentType(), 
						FilenameUtils.getName( item.getName() ), item.get() );
			}
			item.delete();
			if ( part != null ) {
				return part ;
			}
		}
		return null ;
	}
}
