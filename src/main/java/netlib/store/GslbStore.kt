/*
 * A type with no members, accepted by DnsCacheFactory as an optional store.
 */
package netlib.store

interface GslbStore
