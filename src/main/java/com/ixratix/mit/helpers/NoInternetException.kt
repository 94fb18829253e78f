/*
 * An IOException that carries only a message, which may be null.
 */
package com.ixratix.mit.helpers

import java.io.IOException

class NoInternetException(message: String?): IOException(message)
