/*
 * Serializable holder for one GraphQL query string, kept through code shrinking.
 */
package kr.co.pelvanex.atv.base.network.graphql

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
/**
 * Serializable representation of a GraphQL query payload.
 */
data class GraphQlQueryDto(
    val query: String
)
