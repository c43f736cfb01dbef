/*
 * Defines a data-free type whose instances signal only by their class.
 */
package com.tg.live.entity

class FansOverDueEvent
