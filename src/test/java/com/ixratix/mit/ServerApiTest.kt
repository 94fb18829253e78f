/*
 * Calls ApiService from the app's Kodein graph directly, without any screen, to check sign-up,
 * login and the saved-list calls. loginState is 2 after sign-up and 1 after a wrong password, and
 * a second sign-up with the same email must get HTTP 409. The saved list must hold the added id
 * with readLater set, and be empty again after the delete.
 */
package com.ixratix.mit

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's own ApiService, from MITController's graph, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ServerApiTest : ServerTest() {
    @Test
    fun signUpSignInAndReadLater() = runBlocking {
        val account = api.signUp("lina@example.com", "secret1", "Lina", "Haddad", "1990-01-01", "editor", "physics", "science").body()!!
        assertEquals(2, account.loginState)
        assertEquals(409, api.signUp("lina@example.com", "other", "L", "H", "", "", "", "").code())

        val wrong = api.login("lina@example.com", "nope").body()!!
        assertEquals(1, wrong.loginState)
        val user = api.login("lina@example.com", "secret1").body()!!
        assertEquals(account.id, user.loggedInId)

        assertTrue(api.addReadLater(user.loggedInId!!, "104").isSuccessful)
        val saved = api.getReadLaterList(user.loggedInId!!, "0").body()!!
        assertEquals(listOf("104"), saved.map { it.id })
        assertTrue(saved[0].readLater)
        assertTrue(api.deleteReadLater(user.loggedInId!!, "104").isSuccessful)
        assertTrue(api.getReadLaterList(user.loggedInId!!, "0").body()!!.isEmpty())
    }
}
