/*
 * Fetches the app configuration and hands it to the caller as a ConfigView. performUseCase asks
 * the repository for the config Observable and runs it through BaseUseCase.execute on a background
 * thread. The anonymous subscriber then maps each ConfigDto with ConfigMapper before invoking the
 * callback on the main thread.
 */
package cat.gencat.mobi.sem.millores2018.domain.usecase.config

import cat.gencat.mobi.sem.millores2018.data.entity.BaseRequestParams
import cat.gencat.mobi.sem.millores2018.data.entity.config.ConfigDto
import cat.gencat.mobi.sem.millores2018.data.entity.config.ConfigResquestParams
import cat.gencat.mobi.sem.millores2018.domain.entity.ConfigView
import cat.gencat.mobi.sem.millores2018.domain.mapper.ConfigMapper
import cat.gencat.mobi.sem.millores2018.domain.respositories.ConfigRepository
import cat.gencat.mobi.sem.millores2018.domain.usecase.BaseUseCase
import cat.gencat.mobi.sem.millores2018.domain.usecase.UseCaseCallBack
import cat.gencat.mobi.sem.millores2018.presentation.general.reactive.GeneralSubscriber

class GetConfigUseCase(private var configRepository: ConfigRepository, var configMapper: ConfigMapper) : BaseUseCase<ConfigDto, ConfigView>() {


    override fun performUseCase(baseRequestParams: BaseRequestParams, useCaseCallBack: UseCaseCallBack<ConfigView>) {
        // The cast throws ClassCastException unless the params are ConfigResquestParams, whose
        // generalView is handed to the subscriber's constructor.
        var requestParams = baseRequestParams as ConfigResquestParams?


        //Obtenim la configuració a través de la funció getConfig del repositori corresponent
        val callToApi = configRepository.getConfig()


        /**
         * Peticion a la api de configuracion
         */
        execute(callToApi, object : GeneralSubscriber<ConfigDto, ConfigView>(requestParams!!.generalView) {

            // Passes an already mapped ConfigView straight to the callback without mapping it
            // again.
            override fun onSuccess(k: ConfigView) {
                useCaseCallBack.onResult(k)
            }

            // Overridden to map and deliver each emitted ConfigDto directly, so the callback runs
            // once per emission.
            override fun onNext(apiConfig: ConfigDto) {
                useCaseCallBack.onResult(configMapper.transformDtoToView(apiConfig))
            }

            override fun isValid(apiConfig: ConfigDto): Boolean {
                //TODO Check de validity of the object returned
                return true
            }

            override fun mapperResponseDto(t: ConfigDto): ConfigView {
                return configMapper.transformDtoToView(t)
            }
        })
    }
}
