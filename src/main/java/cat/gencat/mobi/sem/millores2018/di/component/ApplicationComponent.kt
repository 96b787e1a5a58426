/*
 * Defines the root Dagger graph. It merges the four listed modules, injects the application and a
 * few fragments, and creates child components for screens and receivers that bring their own
 * modules. Because the component carries both @ApplicationScope and @CacheScope, bindings marked
 * with either scope are kept as one instance per component instance. ApplicationModule takes an
 * Application in its constructor, so the builder must be given one before build(), while Dagger
 * can create the other modules itself.
 */
package cat.gencat.mobi.sem.millores2018.di.component

import cat.gencat.mobi.sem.controller.BaseApplication
import cat.gencat.mobi.sem.controller.fragment.SettingsFragment
import cat.gencat.mobi.sem.controller.fragment.StaticInfoFragment
import cat.gencat.mobi.sem.controller.fragment.VideosListFragment
import cat.gencat.mobi.sem.controller.fragment.WebViewChatFragment
import cat.gencat.mobi.sem.millores2018.di.ApplicationScope
import cat.gencat.mobi.sem.millores2018.di.CacheScope
import cat.gencat.mobi.sem.millores2018.di.module.ApplicationModule
import cat.gencat.mobi.sem.millores2018.di.module.CacheModule
import cat.gencat.mobi.sem.millores2018.di.module.DaoModule
import cat.gencat.mobi.sem.millores2018.di.module.NetworkModule
import cat.gencat.mobi.sem.millores2018.presentation.callnotification.CallNotificationActionReceiverComponent
import cat.gencat.mobi.sem.millores2018.presentation.callnotification.CallNotificationActionReceiverModule
import cat.gencat.mobi.sem.millores2018.presentation.callnotification.CallNotificationComponent
import cat.gencat.mobi.sem.millores2018.presentation.callnotification.CallNotificationModule
import cat.gencat.mobi.sem.millores2018.presentation.equipments.EquipmentComponent
import cat.gencat.mobi.sem.millores2018.presentation.equipments.EquipmentModule
import cat.gencat.mobi.sem.millores2018.presentation.faqs.FaqsFragmentComponent
import cat.gencat.mobi.sem.millores2018.presentation.faqs.FaqsFragmentModule
import cat.gencat.mobi.sem.millores2018.presentation.infourgencies.InfoUrgenciesComponent
import cat.gencat.mobi.sem.millores2018.presentation.infourgencies.InfoUrgenciesModule
import cat.gencat.mobi.sem.millores2018.presentation.register.PhoneCallFragmentComponent
import cat.gencat.mobi.sem.millores2018.presentation.register.PhoneCallFragmentModule
import cat.gencat.mobi.sem.millores2018.presentation.videocall.WaitingVideoCallFragmentComponent
import cat.gencat.mobi.sem.millores2018.presentation.videocall.WaitingVideoCallFragmentModule

import dagger.Component

@ApplicationScope
@CacheScope
@Component(modules = arrayOf(ApplicationModule::class, CacheModule::class, DaoModule::class, NetworkModule::class))
abstract class ApplicationComponent {
        abstract fun inject(baseApplication: BaseApplication)
        abstract fun inject(settingsFragment: SettingsFragment)
        abstract fun inject(videosListFragment: VideosListFragment)
        abstract fun inject(staticInfoFragment: StaticInfoFragment)
        abstract fun inject(webViewChatFragment: WebViewChatFragment)

        /**
         * Each plus call builds a new child component from the given module. The child sees every
         * binding of this graph as well as its own.
         */
        abstract fun plus(phoneCallFragmentModule: PhoneCallFragmentModule): PhoneCallFragmentComponent
        abstract fun plus(callNotificationModule: CallNotificationModule): CallNotificationComponent
        abstract fun plus(equipmentModule: EquipmentModule): EquipmentComponent
        abstract fun plus(faqsFragmentModule: FaqsFragmentModule): FaqsFragmentComponent
        abstract fun plus(infoUrgenciesModule: InfoUrgenciesModule): InfoUrgenciesComponent
        abstract fun plus(waitingVideoCallFragmentModule: WaitingVideoCallFragmentModule): WaitingVideoCallFragmentComponent
        abstract fun plus(callNotificationActionReceiverModule: CallNotificationActionReceiverModule): CallNotificationActionReceiverComponent
}
