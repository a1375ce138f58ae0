/*
 * Declares a refresh component built from config, service client and DAO.
 */
package httpdns.core.refresh

import httpdns.core.Config
import httpdns.core.DnsServiceClient
import httpdns.core.HttpDnsDao

class RefreshLogic(config: Config, client: DnsServiceClient, dao: HttpDnsDao)
