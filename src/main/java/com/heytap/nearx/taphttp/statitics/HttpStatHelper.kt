/*
 * Declares an empty class with no state or methods.
 */
package com.heytap.nearx.taphttp.statitics

class HttpStatHelper
